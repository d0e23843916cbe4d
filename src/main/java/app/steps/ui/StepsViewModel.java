package app.steps.ui;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Holds the section number that each tab fragment sets when it starts.
 */
public class StepsViewModel extends ViewModel {

    public MutableLiveData<Integer> sectionNumber = new MutableLiveData<>();

    public StepsViewModel() {
        // Renders the integer as decimal text, so 3 becomes "3".
        Function<Integer, String> toText = new Function<Integer, String>() {
            @Override
            public String apply(Integer input) {
                return "" + input;
            }
        };
        // maps the section number to text
        LiveData<String> sectionText = Transformations.map(sectionNumber, toText);
    }

    /**
     * The value is stored in sectionNumber; sectionText is local to the constructor, and no other code holds
     * it.
     */
    public void setSectionNumber(int number) {
        sectionNumber.setValue(number);
    }
}
