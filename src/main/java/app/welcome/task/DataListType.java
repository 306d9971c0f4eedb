/*
 * Subclassing TypeToken keeps the generic List<Data> at run time, so Gson can parse a JSON array
 * into Data entries.
 */
package app.welcome.task;

import com.google.gson.reflect.TypeToken;
import com.jalsanex.blessings.WelcomeActivity;
import com.jalsanex.blessings.data.Data;

import java.util.List;

/**
 * Gson's type of an asset file: a list of Data entries.
 */
public class DataListType extends TypeToken<List<Data>> {

    public DataListType(WelcomeActivity activity) {
    }
}
