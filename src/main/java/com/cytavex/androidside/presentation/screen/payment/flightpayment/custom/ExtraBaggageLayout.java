/*
 * Vertical container that inflates a baggage layout into itself, keeps its RecyclerView and an
 * adapter whose list is read back through getDataList, and relays item changes to at most one
 * listener. Every constructor ends in the three-argument one, so the RecyclerView lookup and the
 * translated title are set up however the view is created.
 */
package com.cytavex.androidside.presentation.screen.payment.flightpayment.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quameren.quarotia.R;
import com.cytavex.androidside.domain.entity.ExtraBaggageModel;

import app.flight.payment.adapter.ExtraBaggageAdapter;
import app.util.TextFormatter;

import java.util.List;

public class ExtraBaggageLayout extends LinearLayout {

    /**
     * Not assigned anywhere here; until a caller sets it, getDataList returns null rather than an
     * empty list.
     */
    public ExtraBaggageAdapter mBaggageAdapter;
    public final RecyclerView mRecyclerView;
    /**
     * A single slot: setting a new listener replaces the previous one.
     */
    public ItemChangedListener mOnItemChangedListener;

    public ExtraBaggageLayout(Context context) {
        this(context, null);
    }

    /**
     * Forwards to the registered listener and does nothing when none is set, so callers need no
     * null check.
     */
    public void notifyItemChanged() {
        if(mOnItemChangedListener != null) {
            mOnItemChangedListener.onItemChanged();
        }
    }

    public List<ExtraBaggageModel> getDataList() {
        return mBaggageAdapter != null ? mBaggageAdapter.mDatalist : null;
    }

    public void setOnItemChangedListener(ItemChangedListener onItemChangedListener) {
        mOnItemChangedListener = onItemChangedListener;
    }

    public interface ItemChangedListener {
        void onItemChanged();
    }

    public ExtraBaggageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The lookups below only find children after inflate has attached the layout to this view, so
     * they must follow it.
     */
    public ExtraBaggageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        inflate(context, R.layout.extra_baggage_pegasus_layout, this);
        mRecyclerView = findViewById(R.id.recyclerView);
        ((TextView)findViewById(R.id.textViewTitle)).setText(TextFormatter.translate("extra_baggage_kg_title"));
    }
}
