package app.bus.journey;

import i.a.t.d_2;

/** Pushes a received error into the view model's error stream. */
public final class HasErrorConsumer implements d_2 {
    private final GaldaVikViewModel viewModel;

    @Override
    public final void accept(Object error) {
        // The cast throws ClassCastException if the value passed is not a Throwable.
        viewModel.hasError.a((Throwable) error);
    }

    public HasErrorConsumer(GaldaVikViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
