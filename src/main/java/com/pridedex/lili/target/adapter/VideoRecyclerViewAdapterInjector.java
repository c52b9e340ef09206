/*
 * Assigns a VideoRecyclerViewAdapter its IOssSupport, read from the Provider given at construction
 * each time injectMembers runs. The static injectOssSupport writes the adapter's iOssSupport field
 * and can be called without an injector instance.
 */
package com.pridedex.lili.target.adapter;

import com.pridedex.interfaces.support.IOssSupport;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRecyclerViewAdapterInjector implements MembersInjector<VideoRecyclerViewAdapter> {
  private final Provider<IOssSupport> ossSupportProvider;

  public VideoRecyclerViewAdapterInjector(Provider<IOssSupport> ossSupportProvider) {
    this.ossSupportProvider = ossSupportProvider;
  }

  @Override
  public void injectMembers(VideoRecyclerViewAdapter instance) {
    injectOssSupport(instance, ossSupportProvider.get());
  }

  public static void injectOssSupport(VideoRecyclerViewAdapter instance, IOssSupport iOssSupport) {
    instance.iOssSupport = iOssSupport;
  }
}
