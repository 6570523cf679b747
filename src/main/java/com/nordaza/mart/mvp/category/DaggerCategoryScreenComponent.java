/*
 * Implements CategoryScreenComponent: a Builder collects the required NetComponent and then
 * creates the component. Both inject methods apply a no-op members injector, so they leave the
 * fragment's fields as they are.
 */
package com.nordaza.mart.mvp.category;

import com.nordaza.mart.data.component.NetComponent;
import com.nordaza.mart.fragment.Category;
import com.nordaza.mart.fragment.HomeCategoryFragment;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerCategoryScreenComponent implements CategoryScreenComponent {
  private DaggerCategoryScreenComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(HomeCategoryFragment homeCategoryFragment) {
    MembersInjectors.<HomeCategoryFragment>noOp().injectMembers(homeCategoryFragment);
  }

  @Override
  public void inject(Category category) {
    MembersInjectors.<Category>noOp().injectMembers(category);
  }

  public static final class Builder {
    private NetComponent netComponent;

    private Builder() {}

    public CategoryScreenComponent build() {
      // build() cannot succeed before netComponent(...) has been called; it throws
      // IllegalStateException naming NetComponent.
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryScreenComponent(this);
    }

    @Deprecated
    public Builder categoryScreenModule(CategoryScreenModule categoryScreenModule) {
      Preconditions.checkNotNull(categoryScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
