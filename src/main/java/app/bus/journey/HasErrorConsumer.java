package app.bus.journey;

import io.reactivex.functions.Consumer;


/** Pushes a received error into the view model's error stream. */
public final class HasErrorConsumer implements Consumer {
    private final GaldaVikViewModel viewModel;

    @Override
    public final void accept(Object error) {
        // The cast throws ClassCastException if the value passed is not a Throwable.
        viewModel.hasError.onNext((Throwable) error);
    }

    public HasErrorConsumer(GaldaVikViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
