/*
 * Hosts the tickets screen: the layout supplies a container, and once the session is observed a
 * new HomeTicketsFragment is added into it with a slide animation. The resume and stop overrides
 * only pass through to the base activity.
 */
package com.cytavex.androidside.presentation.screen.tickets.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quameren.quarotia.R;
import com.cytavex.androidside.presentation.activity.CytavexActivity;
import com.cytavex.androidside.presentation.screen.home.tickets.HomeTicketsFragment;

public class TicketsActivity extends CytavexActivity
{
	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public int getToolbarTitleId()
	{
		return R.raw.loading_bus;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_home_tickets;
	}

	@Override
	public void observeSession(Bundle savedInstanceState)
	{
		// The base class runs first. Each call adds a fresh fragment with add rather than replace,
		// so calling this again would put a second fragment into the same container.
		super.observeSession(savedInstanceState);
		HomeTicketsFragment homeTicketsFragment = new HomeTicketsFragment();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// setCustomAnimations only affects operations added after it in the transaction, which is
		// why it comes before add.
		fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left);
		fragmentTransaction.add(R.id.home_tickets_container, homeTicketsFragment);
		fragmentTransaction.commit();
	}
}
