package unnamed;

import com.talmeto.dictionary.DictionaryMainActivity;

/**
 * The activity component's injector for DictionaryMainActivity.
 */
public interface DictionaryMainComponent {
  void injectDictionaryMainActivity(DictionaryMainActivity activity);
}
