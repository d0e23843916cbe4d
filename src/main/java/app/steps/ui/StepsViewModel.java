package app.steps.ui;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.a0_2;

/**
 * Holds the section number that each tab fragment sets when it starts.
 */
public class StepsViewModel extends ViewModel {

    public MutableLiveData<Integer> steps = new MutableLiveData<>();

    public StepsViewModel() {
        // Renders the integer as decimal text, so 3 becomes "3".
        m.a_2<Integer, String> toText = new m.a_2<Integer, String>() {
            @Override
            public String apply(Integer input) {
                return "" + input;
            }
        };
        // maps the section number to text by adding it as a source of a mediator
        MediatorLiveData<String> liveSteps = new MediatorLiveData<>();
        a0_2 observer = new a0_2(liveSteps, toText);
        MediatorLiveData.Source source = new MediatorLiveData.Source<>(steps, observer);
        MediatorLiveData.Source existing = (MediatorLiveData.Source) liveSteps.k.d(steps, source);
        // The same LiveData may be registered only once per observer; a second registration with
        // another observer throws.
        if (existing != null && existing.b != observer) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // Subscribes to steps at once only when liveSteps.c is above zero.
        if (existing == null && liveSteps.c > 0) {
            steps.d(source);
        }
    }

    /**
     * The value is stored in steps; liveSteps is local to the constructor, and no other code holds
     * it.
     */
    public void setSectionNumber(int number) {
        steps.h(number);
    }
}
