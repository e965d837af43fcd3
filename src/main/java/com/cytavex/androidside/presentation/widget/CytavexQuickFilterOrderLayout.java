/*
 * A collapsible sort-order chip. It starts as one button, expands to show price and time options
 * (plus duration when the styled attribute enables it), and after a choice shrinks to show only
 * the chosen option with a cancel icon. The first two layout passes measure the expanded and
 * collapsed widths. Every width change goes through animateWidth, which drives the root layout's
 * width and reports the animation's start and end through AnimationCallback. changeOrder picks a
 * transition from orderState; most transitions switch view visibility at animation start, then
 * update orderState and publish the chosen order at the end. Items go to extendedFilterSubject as
 * FlightFilterItem when duration is enabled, otherwise to plainFilterSubject as BusFilterItem.
 */
package com.cytavex.androidside.presentation.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;

import com.quameren.quarotia.R;

import app.bus.journey.filter.BusFilterItem;
import app.flight.list.filter.FlightFilterItem;
import app.util.AttributeHelper;
import app.util.TextFormatter;

import io.reactivex.subjects.BehaviorSubject;

import static app.journey.list.constants.JourneyListConstants.FILTER_TYPE_ORDER;
import static app.journey.list.constants.JourneyListConstants.ORDER_STATE_COLLAPSED;
import static app.journey.list.constants.JourneyListConstants.ORDER_STATE_EXPANDED;
import static app.journey.list.constants.JourneyListConstants.ORDER_TYPE_BY_DURATION;
import static app.journey.list.constants.JourneyListConstants.ORDER_TYPE_BY_PRICE;
import static app.journey.list.constants.JourneyListConstants.ORDER_TYPE_BY_TIME;
import static app.journey.list.constants.JourneyListConstants.ORDER_TYPE_NONE;

public class CytavexQuickFilterOrderLayout extends FrameLayout {

    /**
     * Decides three things: whether the duration option and third spacer take part, and which item
     * type and subject carry published orders.
     */
    public boolean durationFilterEnabled;

    /**
     * Every animation in this class rewrites this view's LayoutParams.width.
     */
    public LinearLayout rootLayout;
    public LinearLayout mainLayout;
    public CytavexTextView mainTextView;
    public CytavexImageView mainImageView;

    public LinearLayout priceLayout;
    public CytavexImageView priceCancelImageView;

    public LinearLayout timeLayout;
    public CytavexImageView timeCancelImageView;

    public LinearLayout durationLayout;
    public CytavexImageView durationCancelImageView;

    public Space firstSpace;
    public Space secondSpace;
    public Space thirdSpace;

    public CytavexTextView priceTextView;
    public CytavexTextView timeTextView;
    public CytavexTextView durationTextView;

    /**
     * Full width the menu expands to, fixed on the first layout pass and zero before it; the
     * animateWidth parameter of the same name shadows it.
     */
    public int targetWidth;
    /**
     * Width last written by the animator; the next animation starts here, so it continues from
     * wherever a cancelled one stopped.
     */
    public int currentWidth;

    /**
     * Main button width captured on the second layout pass; every collapse animates to this value.
     */
    public float collapsedWidth;
    /**
     * Main button width plus 5 pixels; the target when only the chosen option and its cancel icon
     * are shown.
     */
    public float expandedWidth;

    /**
     * Counts every onLayout call. Only passes 1 and 2 do work; later passes, such as those the
     * width animation triggers, only increment it.
     */
    public int layoutPassCount;

    /**
     * Kept so animateWidth can cancel it before starting another, which stops two animators
     * writing the width at once.
     */
    private ValueAnimator runningAnimator;

    /**
     * Shared by the click listeners and the end callbacks: state selects which branch set of
     * changeOrder applies, and orderType remembers the chosen order.
     */
    public OrderState orderState;
    /**
     * BehaviorSubject replays its latest item to new subscribers, so an observer that subscribes
     * late still receives the last published order.
     */
    public BehaviorSubject<BusFilterItem> plainFilterSubject;
    public BehaviorSubject<FlightFilterItem> extendedFilterSubject;

    public CytavexQuickFilterOrderLayout(Context context) {
        this(context, null);
    }

    public CytavexQuickFilterOrderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CytavexQuickFilterOrderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without an attribute set, as when the view is built in code, durationFilterEnabled stays
        // false.
        if (attrs != null) {
            AttributeHelper.withStyledAttributes(this, attrs, R.styleable.CytavexQuickFilterOrderLayout, defStyleAttr, 0, typedArray -> {
                // Reads the first attribute of the styleable, defaulting to 1; only the value 2
                // enables the duration option.
                int attributeValue = typedArray.getInteger(0, 1);
                durationFilterEnabled = attributeValue == 2;
            });
        }

        // Collapsed with no order chosen, matching the views the first layout pass sets up.
        orderState = new OrderState(ORDER_STATE_COLLAPSED, ORDER_TYPE_NONE);
        plainFilterSubject = BehaviorSubject.create();
        extendedFilterSubject = BehaviorSubject.create();

        // With this view as root, inflate attaches the layout's views under this FrameLayout and
        // returns this, so the lookups below search that content.
        View view = inflate(getContext(), R.layout.layout_quick_filter_order, this);
        rootLayout = view.findViewById(R.id.quick_filter_order_root_layout);
        mainLayout = view.findViewById(R.id.quick_filter_order_main_layout);
        mainTextView = view.findViewById(R.id.quick_filter_order_main_textView);
        mainImageView = view.findViewById(R.id.quick_filter_order_main_imageView);
        priceLayout = view.findViewById(R.id.quick_filter_order_by_price_layout);
        priceCancelImageView = view.findViewById(R.id.quick_filter_order_by_price_cancel_imageView);
        timeLayout = view.findViewById(R.id.quick_filter_order_by_time_layout);
        timeCancelImageView = view.findViewById(R.id.quick_filter_order_by_time_cancel_imageView);
        durationLayout = view.findViewById(R.id.quick_filter_order_by_duration_layout);
        durationCancelImageView = view.findViewById(R.id.quick_filter_order_by_duration_cancel_imageView);
        firstSpace = view.findViewById(R.id.first_space);
        secondSpace = view.findViewById(R.id.second_space);
        thirdSpace = view.findViewById(R.id.third_space);
        priceTextView = view.findViewById(R.id.quick_filter_order_by_price_textView);
        timeTextView = view.findViewById(R.id.quick_filter_order_by_time_textView);
        durationTextView = view.findViewById(R.id.quick_filter_order_by_duration_textView);

        mainTextView.setText(TextFormatter.translate("quick_filter_order"));
        priceTextView.setText(TextFormatter.translate("quick_filter_order_by_price"));
        timeTextView.setText(TextFormatter.translate("quick_filter_order_by_time"));
        durationTextView.setText(TextFormatter.translate("quick_filter_order_by_duration"));

        // The main button passes the remembered orderType. Collapsed with nothing chosen, it
        // expands; expanded, where orderType is NONE, it collapses. Option buttons pass their own
        // type together with the current state.
        mainLayout.setOnClickListener(v -> changeOrder(orderState.state, orderState.orderType));
        priceLayout.setOnClickListener(v -> changeOrder(orderState.state, ORDER_TYPE_BY_PRICE));
        timeLayout.setOnClickListener(v -> changeOrder(orderState.state, ORDER_TYPE_BY_TIME));

        // Without this listener the duration option cannot be chosen by a tap; expansion also
        // shows it only when enabled.
        if(durationFilterEnabled) {
            durationLayout.setOnClickListener(v -> changeOrder(orderState.state, ORDER_TYPE_BY_DURATION));
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Counting passes makes the measuring below run once, even though setLayoutParams during
        // each animation causes further layout passes.
        layoutPassCount += 1;

        // First pass: remember the fully expanded width, then collapse the options
        if(layoutPassCount == 1) {
            if(durationFilterEnabled) {
                targetWidth = rootLayout.getWidth();
            }
            else {
                // Drops the room the duration option and its spacer would take: a root of 300, a
                // thirdSpace of 8 and a duration layout of 90 give 202.
                targetWidth = rootLayout.getWidth() - thirdSpace.getWidth() - durationLayout.getWidth();
            }

            // Seeds the animation start so the collapse on the next pass animates down from the
            // full width.
            currentWidth = targetWidth;

            // Switching views to or from GONE requests another layout, so the next onLayout call,
            // pass 2, sees the main button in its collapsed form.
            mainTextView.setVisibility(VISIBLE);
            mainImageView.setImageResource(R.drawable.ic_order);

            priceLayout.setVisibility(GONE);
            priceCancelImageView.setVisibility(GONE);

            timeLayout.setVisibility(GONE);
            timeCancelImageView.setVisibility(GONE);

            durationLayout.setVisibility(GONE);
            durationCancelImageView.setVisibility(GONE);
        }

        // Second pass: shrink to the width of the main button only
        if(layoutPassCount == 2) {
            // Read after pass 1 showed the label and hid the options, so this is the collapsed
            // button width.
            collapsedWidth = mainLayout.getWidth();

            expandedWidth = mainLayout.getWidth() + 5;

            // A short 100 ms collapse with no callback, so orderState stays as constructed. A tap
            // within these 100 ms cancels this animation.
            animateWidth(Math.round(collapsedWidth), rootLayout, 100, null);
        }
    }

    /**
     * Dispatches on state and order type to one of eight transitions, each an animateWidth call
     * whose callback gets true at start and false at end; other order types do nothing. Because
     * orderState changes only at the end, taps during an animation still see the old state, and a
     * transition cancelled by another animateWidth call leaves orderState unchanged and publishes
     * nothing.
     */
    public void changeOrder(int currentState, int currentOrderItem) {
        // Collapsed covers both the bare main button and a chosen option shown alone;
        // currentOrderItem tells them apart.
        if(currentState == ORDER_STATE_COLLAPSED) {
            if(currentOrderItem == ORDER_TYPE_NONE) {
                // Main button tapped with nothing chosen: grow to the full width.
                animateWidth(targetWidth, rootLayout, 400, result -> {
                    if(result) {
                        // At start the label gives way to the close icon and the options appear
                        // unselected, so they fill in while the width grows.
                        mainTextView.setVisibility(GONE);
                        mainImageView.setImageResource(R.drawable.ic_close);

                        priceLayout.setVisibility(VISIBLE);
                        priceLayout.setSelected(false);

                        timeLayout.setVisibility(VISIBLE);
                        timeLayout.setSelected(false);

                        if(durationFilterEnabled) {
                            durationLayout.setVisibility(VISIBLE);
                            durationLayout.setSelected(false);
                        }

                        mainLayout.setVisibility(VISIBLE);
                        firstSpace.setVisibility(VISIBLE);
                        secondSpace.setVisibility(VISIBLE);

                        if(durationFilterEnabled) {
                            thirdSpace.setVisibility(VISIBLE);
                        }
                    }
                    else {
                        // Committing EXPANDED at the end makes the next main-button tap collapse
                        // the menu and option taps select.
                        orderState.orderType = ORDER_TYPE_NONE;
                        orderState.state = ORDER_STATE_EXPANDED;
                    }
                });
            }
            else if(currentOrderItem == ORDER_TYPE_BY_PRICE) {
                // Reached when the price option is tapped while collapsed, which is the state left
                // after choosing price; shrinking back to the main button clears the order.
                animateWidth(Math.round(collapsedWidth), rootLayout, 400, result -> {
                    if(result) {
                        mainTextView.setVisibility(VISIBLE);
                        mainImageView.setImageResource(R.drawable.ic_order);
                        mainLayout.setVisibility(VISIBLE);

                        priceLayout.setVisibility(GONE);
                        priceCancelImageView.setVisibility(GONE);

                        timeLayout.setVisibility(GONE);
                        timeCancelImageView.setVisibility(GONE);

                        if(durationFilterEnabled) {
                            durationLayout.setVisibility(GONE);
                            durationCancelImageView.setVisibility(GONE);
                        }

                        firstSpace.setVisibility(GONE);
                        secondSpace.setVisibility(GONE);

                        if(durationFilterEnabled) {
                            thirdSpace.setVisibility(GONE);
                        }
                    }
                    else {
                        // The published item carries ORDER_TYPE_NONE with the price label. Its
                        // first argument is the decimal value of the order type followed directly
                        // by the label.
                        orderState.orderType = ORDER_TYPE_NONE;
                        orderState.state = ORDER_STATE_COLLAPSED;

                        String filterTypeName = TextFormatter.translate("quick_filter_order_by_price");

                        if(durationFilterEnabled) {
                            FlightFilterItem flightFilterItem = new FlightFilterItem(new StringBuilder().append(ORDER_TYPE_NONE).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_NONE);
                            extendedFilterSubject.onNext(flightFilterItem);
                        }
                        else {
                            BusFilterItem busFilterItem = new BusFilterItem(new StringBuilder().append(ORDER_TYPE_NONE).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_NONE);
                            plainFilterSubject.onNext(busFilterItem);
                        }
                    }
                });
            }
            else if(currentOrderItem == ORDER_TYPE_BY_TIME) {
                // Same clearing flow for time. The start callback leaves the duration views and
                // third spacer alone, since choosing time already hid them.
                animateWidth(Math.round(collapsedWidth), rootLayout, 400, result -> {
                    if(result) {
                        mainTextView.setVisibility(VISIBLE);
                        mainImageView.setImageResource(R.drawable.ic_order);

                        priceLayout.setVisibility(GONE);
                        priceCancelImageView.setVisibility(GONE);

                        timeLayout.setVisibility(GONE);
                        timeCancelImageView.setVisibility(GONE);

                        mainLayout.setVisibility(VISIBLE);
                        firstSpace.setVisibility(GONE);
                        secondSpace.setVisibility(GONE);
                    }
                    else {
                        orderState.orderType = ORDER_TYPE_NONE;
                        orderState.state = ORDER_STATE_COLLAPSED;

                        String filterTypeName = TextFormatter.translate("quick_filter_order_by_time");

                        if(durationFilterEnabled) {
                            FlightFilterItem flightFilterItem = new FlightFilterItem(new StringBuilder().append(ORDER_TYPE_NONE).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_NONE);
                            extendedFilterSubject.onNext(flightFilterItem);
                        }
                        else {
                            BusFilterItem busFilterItem = new BusFilterItem(new StringBuilder().append(ORDER_TYPE_NONE).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_NONE);
                            plainFilterSubject.onNext(busFilterItem);
                        }
                    }
                });
            }
            else if(currentOrderItem == ORDER_TYPE_BY_DURATION) {
                // Duration clearing hides every option and spacer without checking
                // durationFilterEnabled. It publishes only a FlightFilterItem, because duration
                // can be chosen only when enabled.
                animateWidth(Math.round(collapsedWidth), rootLayout, 400, result -> {
                    if(result) {
                        mainTextView.setVisibility(VISIBLE);
                        mainImageView.setImageResource(R.drawable.ic_order);

                        priceLayout.setVisibility(GONE);
                        priceCancelImageView.setVisibility(GONE);

                        timeLayout.setVisibility(GONE);
                        timeCancelImageView.setVisibility(GONE);

                        durationLayout.setVisibility(GONE);
                        durationCancelImageView.setVisibility(GONE);

                        mainLayout.setVisibility(VISIBLE);
                        firstSpace.setVisibility(GONE);
                        secondSpace.setVisibility(GONE);
                        thirdSpace.setVisibility(GONE);
                    }
                    else {
                        orderState.orderType = ORDER_TYPE_NONE;
                        orderState.state = ORDER_STATE_COLLAPSED;

                        String filterTypeName = TextFormatter.translate("quick_filter_order_by_duration");
                        FlightFilterItem flightFilterItem = new FlightFilterItem(new StringBuilder().append(ORDER_TYPE_NONE).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_NONE);

                        extendedFilterSubject.onNext(flightFilterItem);
                    }
                });
            }
        }
        else {
            // Expanded: the main button, now showing the close icon, collapses the menu, and an
            // option tap selects that order.
            if(currentOrderItem == ORDER_TYPE_NONE) {
                // Only the end callback acts, so the options stay visible while the width shrinks
                // and are hidden once it reaches the button width.
                animateWidth(Math.round(collapsedWidth), rootLayout, 400, result -> {
                    if(!result) {
                        priceLayout.setVisibility(GONE);
                        priceCancelImageView.setVisibility(GONE);
                        timeLayout.setVisibility(GONE);
                        timeCancelImageView.setVisibility(GONE);
                        firstSpace.setVisibility(GONE);
                        secondSpace.setVisibility(GONE);

                        if(durationFilterEnabled) {
                            thirdSpace.setVisibility(GONE);
                            durationLayout.setVisibility(GONE);
                            durationCancelImageView.setVisibility(GONE);
                        }

                        mainLayout.setVisibility(VISIBLE);
                        mainTextView.setVisibility(VISIBLE);
                        mainImageView.setImageResource(R.drawable.ic_order);

                        // Nothing is published: closing without a choice leaves subscribers with
                        // whatever order they last received.
                        orderState.orderType = ORDER_TYPE_NONE;
                        orderState.state = ORDER_STATE_COLLAPSED;
                    }
                });
            }
            else if(currentOrderItem == ORDER_TYPE_BY_PRICE) {
                // Shrink to expandedWidth and, at start, replace the main button with just the
                // price option, marked selected, and its cancel icon.
                animateWidth(Math.round(expandedWidth), rootLayout, 400, result -> {
                    if(result) {
                        if(durationFilterEnabled) {
                            durationLayout.setVisibility(GONE);
                            durationCancelImageView.setVisibility(GONE);
                        }

                        timeLayout.setVisibility(GONE);
                        timeCancelImageView.setVisibility(GONE);
                        mainLayout.setVisibility(GONE);
                        priceLayout.setVisibility(VISIBLE);
                        priceLayout.setSelected(true);

                        priceCancelImageView.setVisibility(VISIBLE);
                        firstSpace.setVisibility(GONE);
                        secondSpace.setVisibility(GONE);
                        thirdSpace.setVisibility(GONE);
                    }
                    else {
                        // State goes back to COLLAPSED with the order remembered, so the next tap
                        // on the price option runs the clearing branch.
                        orderState.orderType = ORDER_TYPE_BY_PRICE;
                        orderState.state = ORDER_STATE_COLLAPSED;

                        // Here ORDER_TYPE_BY_PRICE is used both in the id string and as the order
                        // value, unlike the clearing branches, which send NONE.
                        String filterTypeName = TextFormatter.translate("quick_filter_order_by_price");

                        if(durationFilterEnabled) {
                            FlightFilterItem flightFilterItem = new FlightFilterItem(new StringBuilder().append(ORDER_TYPE_BY_PRICE).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_BY_PRICE);
                            extendedFilterSubject.onNext(flightFilterItem);
                        }
                        else {
                            BusFilterItem busFilterItem = new BusFilterItem(new StringBuilder().append(ORDER_TYPE_BY_PRICE).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_BY_PRICE);
                            plainFilterSubject.onNext(busFilterItem);
                        }
                    }
                });
            }
            else if(currentOrderItem == ORDER_TYPE_BY_TIME) {
                // Same selection flow for time, ending with ORDER_TYPE_BY_TIME remembered and
                // published.
                animateWidth(Math.round(expandedWidth), rootLayout, 400, result -> {
                    if(result) {
                        if(durationFilterEnabled) {
                            durationLayout.setVisibility(GONE);
                            durationCancelImageView.setVisibility(GONE);
                        }

                        priceLayout.setVisibility(GONE);
                        priceCancelImageView.setVisibility(GONE);
                        mainLayout.setVisibility(GONE);
                        timeLayout.setVisibility(VISIBLE);
                        timeLayout.setSelected(true);
                        timeCancelImageView.setVisibility(VISIBLE);
                        firstSpace.setVisibility(GONE);
                        secondSpace.setVisibility(GONE);
                        thirdSpace.setVisibility(GONE);
                    }
                    else {
                        orderState.orderType = ORDER_TYPE_BY_TIME;
                        orderState.state = ORDER_STATE_COLLAPSED;

                        String filterTypeName = TextFormatter.translate("quick_filter_order_by_time");

                        if(durationFilterEnabled) {
                            FlightFilterItem flightFilterItem = new FlightFilterItem(new StringBuilder().append(ORDER_TYPE_BY_TIME).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_BY_TIME);
                            extendedFilterSubject.onNext(flightFilterItem);
                        }
                        else {
                            BusFilterItem busFilterItem = new BusFilterItem(new StringBuilder().append(ORDER_TYPE_BY_TIME).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_BY_TIME);
                            plainFilterSubject.onNext(busFilterItem);
                        }
                    }
                });
            }
            else if(currentOrderItem == ORDER_TYPE_BY_DURATION) {
                // Duration selection needs no durationFilterEnabled checks, because its listener
                // exists only when enabled; it always publishes to the extended subject.
                animateWidth(Math.round(expandedWidth), rootLayout, 400, result -> {
                    if(result) {
                        timeLayout.setVisibility(GONE);
                        timeCancelImageView.setVisibility(GONE);
                        priceLayout.setVisibility(GONE);
                        priceCancelImageView.setVisibility(GONE);
                        mainLayout.setVisibility(GONE);
                        durationLayout.setVisibility(VISIBLE);
                        durationLayout.setSelected(true);
                        durationCancelImageView.setVisibility(VISIBLE);
                        firstSpace.setVisibility(GONE);
                        secondSpace.setVisibility(GONE);
                        thirdSpace.setVisibility(GONE);
                    }
                    else {
                        orderState.orderType = ORDER_TYPE_BY_DURATION;
                        orderState.state = ORDER_STATE_COLLAPSED;

                        String filterTypeName = TextFormatter.translate("quick_filter_order_by_duration");
                        FlightFilterItem flightFilterItem = new FlightFilterItem(new StringBuilder().append(ORDER_TYPE_BY_DURATION).append(filterTypeName).toString(), FILTER_TYPE_ORDER, filterTypeName, ORDER_TYPE_BY_DURATION);

                        extendedFilterSubject.onNext(flightFilterItem);
                    }
                });
            }
        }
    }

    // Called with true when the width animation starts and false when it ends
    public interface AnimationCallback {
        /**
         * The flag reflects timing, not direction: a collapse also reports true first and false
         * last.
         */
        void onResult(boolean isExpanded);
    }

    /**
     * Animates view's layout width from currentWidth (not the view's measured width) to the
     * targetWidth parameter, which shadows the field. The callback may be null. A running width
     * animation is cancelled first and its end callback is skipped. Repeat is ignored.
     */
    public void animateWidth(int targetWidth, View view, int duration, AnimationCallback animationCallback) {
        if (runningAnimator != null) {
            // cancel() calls onAnimationCancel before onAnimationEnd on the old animator, so that
            // animator's own flag suppresses its end callback.
            runningAnimator.cancel();
        }
        // Starting from currentWidth keeps motion continuous: if a collapse from 300 to 80 is cut
        // off at 150, the next expand runs from 150 to 300.
        ValueAnimator animator = ValueAnimator.ofInt(currentWidth, targetWidth);
        runningAnimator = animator;
        animator.addUpdateListener(valueAnimator -> {
            int animatedWidth = (int) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Reapplying the params requests a layout, which is why onLayout keeps firing during
            // every animation.
            layoutParams.width = animatedWidth;
            view.setLayoutParams(layoutParams);
            // Updated on every frame, so a cancellation at any point leaves the true current width
            // for the next call.
            currentWidth = animatedWidth;
        });

        animator.addListener(new Animator.AnimatorListener() {
            // One flag per animator, because each call creates its own listener instance.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onResult(true);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationCallback != null && !cancelled) {
                    animationCallback.onResult(false);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Duration is in milliseconds; callers use 100 for the initial collapse and 400 for taps.
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Mutable pair of ORDER_STATE_* and ORDER_TYPE_* values, changed in place rather than
     * replaced; as an inner class it holds a reference to this layout.
     */
    public class OrderState {
        public int state;
        public int orderType;

        public OrderState(int state, int orderType) {
            this.state = state;
            this.orderType = orderType;
        }
    }

}
