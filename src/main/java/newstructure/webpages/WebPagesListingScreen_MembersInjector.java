/*
 * Gives WebPagesListingScreen its Service. injectMembers takes one instance from the provider on
 * each call and writes it into the fragment's public service field through injectService, which
 * callers can also use directly with a Service they already have.
 */
package newstructure.webpages;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class WebPagesListingScreen_MembersInjector implements MembersInjector<WebPagesListingScreen> {
  private final Provider<Service> serviceProvider;

  public WebPagesListingScreen_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<WebPagesListingScreen> create(Provider<Service> serviceProvider) {
    return new WebPagesListingScreen_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(WebPagesListingScreen instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(WebPagesListingScreen instance, Service service) {
    instance.service = service;
  }
}
