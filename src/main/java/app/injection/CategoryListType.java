package app.injection;

import com.brivonor.alarm.models.Category;
import com.brivonor.alarm.ui.activities.MainActivity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Type token describing a list of categories.
public class CategoryListType extends TypeToken<ArrayList<Category>> {
    /**
     * The activity parameter is unused; the subclass exists only for its type argument.
     */
    public CategoryListType(MainActivity activity) {}
}
