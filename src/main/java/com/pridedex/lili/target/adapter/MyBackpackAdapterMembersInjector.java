/*
 * Gives a MyBackpackAdapter its IOssSupport. injectMembers takes one from the Provider passed to
 * the constructor and writes it to the adapter's ossSupport field through the static setter, which
 * callers may also use directly.
 */
package com.pridedex.lili.target.adapter;

import com.pridedex.interfaces.support.IOssSupport;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MyBackpackAdapterMembersInjector implements MembersInjector<MyBackpackAdapter> {
  private final Provider<IOssSupport> ossSupportProvider;

  public MyBackpackAdapterMembersInjector(Provider<IOssSupport> ossSupportProvider) {
    this.ossSupportProvider = ossSupportProvider;
  }

  @Override
  public void injectMembers(MyBackpackAdapter instance) {
    injectOssSupport(instance, ossSupportProvider.get());
  }

  public static void injectOssSupport(MyBackpackAdapter instance, IOssSupport ossSupport) {
    instance.ossSupport = ossSupport;
  }
}
