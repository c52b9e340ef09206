/*
 * Sets the IOssSupport field of a HomeShortVideoAdapter from the Provider held since construction.
 * injectMembers calls the static setter, which can also be used alone to assign a chosen instance.
 */
package com.pridedex.lili.target.adapter;

import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeShortVideoAdapterInjector implements MembersInjector<HomeShortVideoAdapter> {
  private final Provider<IOssSupport> ossSupportProvider;

  public HomeShortVideoAdapterInjector(Provider<IOssSupport> ossSupportProvider) {
    this.ossSupportProvider = ossSupportProvider;
  }

  @Override
  public void injectMembers(HomeShortVideoAdapter instance) {
    injectOssSupport(instance, ossSupportProvider.get());
  }

  public static void injectOssSupport(HomeShortVideoAdapter instance, IOssSupport iOssSupport) {
    instance.iOssSupport = iOssSupport;
  }
}
