package app.galdavik.di;

import com.cytavex.androidside.presentation.screen.journeylist.ralribex.activity.RalriBexActivity;

import app.di.activity.ActivityModule;
import dagger.Module;

/**
 * Supplies the activity-level bindings from ActivityModule for RalriBexActivity.
 */
@Module
public class RalriBexModule extends ActivityModule<RalriBexActivity> {
}
