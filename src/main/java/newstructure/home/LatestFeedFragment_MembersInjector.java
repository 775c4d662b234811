/*
 * Dagger member injector that fills a LatestFeedFragment's service field from the held provider;
 * injectService is the static form that takes the instance and the value directly.
 */
package newstructure.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class LatestFeedFragment_MembersInjector implements MembersInjector<LatestFeedFragment> {
  private final Provider<Service> serviceProvider;

  public LatestFeedFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LatestFeedFragment> create(Provider<Service> serviceProvider) {
    return new LatestFeedFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LatestFeedFragment instance) {
    // get() runs on every injection, so the provider alone decides whether fragments share one
    // Service.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LatestFeedFragment instance, Service service) {
    instance.service = service;
  }
}
