/*
 * Builds the app-wide network graph from an AppModule and a NetModule and hands out its Retrofit.
 * initialize chains five providers. The Application feeds the HTTP cache and the cache feeds the
 * OkHttp client. Gson and the client then feed Retrofit. Nothing is created when the component is
 * built; the first retrofit() call pulls the whole chain in dependency order, and later calls
 * reuse what was made.
 */
package com.nordaza.mart.data.component;

import android.app.Application;

import com.google.gson.Gson;
import com.nordaza.mart.data.module.AppModule;
import com.nordaza.mart.data.module.NetModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Dagger component for the app-wide network graph; every binding is a singleton (DoubleCheck).
 */
public final class DaggerNetComponent implements NetComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkhttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * modules are set.
   */
  private DaggerNetComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The modules go into final locals so the anonymous factories can capture them. The factories
   * read the other provider fields only when get() runs, which is after initialize has assigned
   * all five.
   */
  private void initialize(final Builder builder) {  
    final AppModule appModule = builder.appModule;
    final NetModule netModule = builder.netModule;

    this.provideApplicationProvider = DoubleCheck.provider(new Factory<Application>() {
      @Override
      public Application get() {  
        // A module method that returns null fails here with a NullPointerException carrying this
        // message, so null never enters the graph.
        return Preconditions.checkNotNull(appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideHttpCacheProvider = DoubleCheck.provider(new Factory<Cache>() {
      @Override
      public Cache get() {  
        return Preconditions.checkNotNull(netModule.provideHttpCache(provideApplicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideGsonProvider = DoubleCheck.provider(new Factory<Gson>() {
      @Override
      public Gson get() {  
        return Preconditions.checkNotNull(netModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideOkhttpClientProvider = DoubleCheck.provider(new Factory<OkHttpClient>() {
      @Override
      public OkHttpClient get() {  
        return Preconditions.checkNotNull(netModule.provideOkhttpClient(provideHttpCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });

    this.provideRetrofitProvider = DoubleCheck.provider(new Factory<Retrofit>() {
      @Override
      public Retrofit get() {  
        // The first call creates Gson, then the cache and client, then Retrofit. Each later call
        // returns the stored Retrofit without calling any module method.
        return Preconditions.checkNotNull(netModule.provideRetrofit(provideGsonProvider.get(), provideOkhttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
      }
    });
  }

  @Override
  public Retrofit retrofit() {  
    return provideRetrofitProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetModule netModule;

    private Builder() {  
    }

    /**
     * Both modules are required. A missing one fails here with an IllegalStateException naming the
     * module class, instead of failing later on first use.
     */
    public NetComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    /**
     * A null module throws a NullPointerException at once. The builder returns itself so the
     * setters can be chained.
     */
    public Builder appModule(AppModule appModule) {  
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {  
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
