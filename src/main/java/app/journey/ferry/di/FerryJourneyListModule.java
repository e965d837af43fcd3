/*
 * Declares no bindings of its own beyond those inherited from ActivityModule typed to
 * FerryJourneyListActivity.
 */
package app.journey.ferry.di;

import com.cytavex.androidside.presentation.screen.journeylist.ferryjourneylist.FerryJourneyListActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class FerryJourneyListModule extends ActivityModule<FerryJourneyListActivity> {

}
