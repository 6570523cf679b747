/*
 * Dagger singleton component built from AppModule and NetModule that exposes their Retrofit
 * instance, so components that depend on it can inject it.
 */
package com.nordaza.mart.data.component;

import com.nordaza.mart.data.module.AppModule;
import com.nordaza.mart.data.module.NetModule;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {

    Retrofit retrofit();

}
