/*
 * Dagger member injector for LoginActivity: injectMembers asks the provider for a Service and
 * stores it in the activity's service field through injectService.
 */
package newstructure.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Service> serviceProvider;

  public LoginActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Service> serviceProvider) {
    return new LoginActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The provider is queried on every call, so each injected activity gets whatever instance it
    // returns at that moment.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(LoginActivity instance, Service service) {
    instance.service = service;
  }
}
