/*
 * Dagger module for RentCarListActivity that adds nothing beyond what ActivityModule provides for
 * that activity type.
 */
package app.rentcar.list.di;

import com.cytavex.androidside.presentation.screen.journeylist.rentcarlist.RentCarListActivity;

import app.di.activity.ActivityModule;

import dagger.Module;

@Module
public class RentCarListModule extends ActivityModule<RentCarListActivity> {

}
