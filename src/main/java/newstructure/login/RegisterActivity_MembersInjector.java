/*
 * Sets a RegisterActivity's service field from a Dagger provider. create and the constructor only
 * keep the provider, and the lookup happens when injectMembers runs.
 */
package newstructure.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<Service> serviceProvider;

  public RegisterActivity_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<RegisterActivity> create(Provider<Service> serviceProvider) {
    return new RegisterActivity_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectService(instance, serviceProvider.get());
  }

  /**
   * Static, so callers that already hold a Service can assign it without a provider.
   */
  public static void injectService(RegisterActivity instance, Service service) {
    instance.service = service;
  }
}
