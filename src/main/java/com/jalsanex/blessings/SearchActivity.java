/*
 * Searches the locally stored blessings for a typed keyword and lists the hits. The floating
 * button does the work in two states chosen by the searching flag. With text in the field, it
 * loads every NewYearData row through LitePal and keeps the rows whose blessing contains the
 * keyword. It then hands copies of those rows to a new NewYearAdapter. Pressed again while hits
 * are shown, it clears the screen and reopens the keyboard.
 */
package com.jalsanex.blessings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.blessings.data.NewYearAdapter;
import com.jalsanex.blessings.data.NewYearData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.translation.happy.chinese.newyear.wishes.R;

import common.util.MessageUtil;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {

    public FloatingActionButton fab;

    public Context context;

    public EditText searchEditText;
    public TextView cancelTextView;
    public RelativeLayout emptyLayout;
    //搜索控件
    public RecyclerView recyclerView;
    /**
     * Replaced on every search, so it only holds the latest matches and keyword.
     */
    public NewYearAdapter adapter;
    public String searchKeyword;

    /**
     * True only while a non-empty result list is showing, so the next tap resets instead of
     * searching. An empty result leaves it false, so a tap searches again.
     */
    public boolean searching = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        context = SearchActivity.this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        searchEditText = findViewById(R.id.sousuo_et);
        cancelTextView = findViewById(R.id.quxiao_tv);
        // Only the cancel view is wired to this activity's onClick, which checks the id and closes
        // the screen.
        cancelTextView.setOnClickListener(this::onClick);
        // Comes after the field lookup because showKeyboard does nothing while the field is still
        // null.
        showKeyboard();

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searching) {
                    recyclerView.setVisibility(View.INVISIBLE);
                    emptyLayout.setVisibility(View.INVISIBLE);
                    searching = false;
                    showKeyboard();
                } else {
                    searchKeyword = searchEditText.getText().toString();
                    // An empty keyword only shows a toast, so the database is not read.
                    if (searchKeyword.equals("")) {
                        MessageUtil.showToast(context, getString(R.string.toast_2));
                    } else {


                        //获取数据库中的祝福数据
                        List<NewYearData> allData = LitePal.findAll(NewYearData.class);
                        //赋值给matches变量，用于返回给适配器
                        ArrayList<NewYearData> matches = new ArrayList<>();
                        //数据库查询是否有匹配的值然后增加入变量中
                        for (int i = 0; i < allData.size(); i++) {

                            NewYearData newYearData = allData.get(i);

                            String blessing = newYearData.getBlessing();
                            String type = newYearData.getType();
                            String collection = newYearData.getCollection();

                            // Rows with null or empty text are skipped. indexOf makes this a
                            // case-sensitive substring test: keyword "ab" matches "xaby" but not
                            // "AB".
                            if (blessing != null && !blessing.equals("")) {
                                if (blessing.indexOf(searchKeyword) != -1) {
                                    // A fresh object is filled rather than reusing the row. The ""
                                    // + prefix turns a null type or collection into the text
                                    // "null".
                                    NewYearData data = new NewYearData();
                                    data.setBlessing(blessing);
                                    data.setType("" + type);
                                    data.setCollection("" + collection);

                                    matches.add(data);
                                }
                            }
                        }

                        //初始化控件
                        recyclerView = findViewById(R.id.search_recycler_view);
                        // Each search attaches a new layout manager and adapter, replacing the
                        // previous list.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(linearLayoutManager);

                        //声明适配器
                        adapter = new NewYearAdapter(matches, context, searchKeyword);
                        recyclerView.setAdapter(adapter);

                        emptyLayout = findViewById(R.id.kong_rl);

                        if (matches.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.INVISIBLE);
                            searching = true;
                            // The keyboard is hidden only when there are hits. With none, it stays
                            // up for another try.
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }
                        } else {
                            recyclerView.setVisibility(View.INVISIBLE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            searching = false;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.quxiao_tv) {//当点击的是取消
            finish();
        }
    }

    /**
     * Focuses the field and toggles the soft keyboard, so if the keyboard is already up this can
     * hide it. Any exception, such as a missing input service, is swallowed.
     */
    public final void showKeyboard() {
        try {
            if (searchEditText == null)
                return;
            searchEditText.setFocusable(true);
            searchEditText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignored) {
        }
    }

}
