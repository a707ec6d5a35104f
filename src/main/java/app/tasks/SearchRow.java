package app.tasks;

import com.elrizo.phone.SearchActivity;

/** A row of the search results: the search screen's Row. */
public interface SearchRow extends SearchActivity.Row {
}
