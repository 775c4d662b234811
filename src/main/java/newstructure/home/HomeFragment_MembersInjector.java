/*
 * Sets HomeFragment's public service field from a Provider. injectMembers asks the provider on
 * each call, and the static injectService lets a caller set the field directly.
 */
package newstructure.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Service> serviceProvider;

  public HomeFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<Service> serviceProvider) {
    return new HomeFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Whether each injection gets a new Service or a shared one depends on the provider's scope.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(HomeFragment instance, Service service) {
    instance.service = service;
  }
}
