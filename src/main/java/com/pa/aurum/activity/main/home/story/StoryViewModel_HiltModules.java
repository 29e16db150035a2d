/*
 * Registers StoryViewModel with Hilt through two Dagger modules. BindsModule puts the view model
 * into a ViewModel map under its fully qualified class name, and KeyModule adds that same name to
 * a string set.
 */
package com.pa.aurum.activity.main.home.story;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoryViewModel_HiltModules {
  private StoryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.pa.aurum.activity.main.home.story.StoryViewModel")
    public abstract ViewModel binds(StoryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the map entry and the key set disagree.
      return "com.pa.aurum.activity.main.home.story.StoryViewModel";
    }
  }
}
