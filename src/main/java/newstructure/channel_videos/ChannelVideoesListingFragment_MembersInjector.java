/*
 * Sets the fragment's service field from a Provider. create wraps the provider, and injectMembers
 * takes one Service from it and passes it to injectService, which writes the public field
 * directly.
 */
package newstructure.channel_videos;

import dagger.MembersInjector;

import javax.inject.Provider;

import newstructure.networking.Service;

public final class ChannelVideoesListingFragment_MembersInjector implements MembersInjector<ChannelVideoesListingFragment> {
  private final Provider<Service> serviceProvider;

  public ChannelVideoesListingFragment_MembersInjector(Provider<Service> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ChannelVideoesListingFragment> create(
      Provider<Service> serviceProvider) {
    return new ChannelVideoesListingFragment_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ChannelVideoesListingFragment instance) {
    // The provider is asked on every call, so whether fragments share one Service depends on that
    // provider.
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(
      ChannelVideoesListingFragment instance, Service service) {
    instance.service = service;
  }
}
