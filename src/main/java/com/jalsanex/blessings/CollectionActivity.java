/*
 * Lists the user's saved items from the LitePal database in a vertical RecyclerView, or shows an
 * empty-state view when there are none. All rows are read once in onCreate and handed to
 * CollectionAdapter along with this activity. The list is not reloaded later, so it reflects the
 * database as it was when the screen was created. The floating button closes the screen.
 */
package com.jalsanex.blessings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.blessings.data.CollectionAdapter;
import com.jalsanex.blessings.data.CollectionData;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.translation.happy.chinese.newyear.wishes.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import org.litepal.LitePal;

public class CollectionActivity extends AppCompatActivity{


    public RecyclerView recyclerView;

    public CollectionAdapter collectionAdapter;

    public LinearLayout backgroundLayout;


    public RelativeLayout emptyLayout;


    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        backgroundLayout = findViewById(R.id.shoucang_beijing_ll);
        // findAll reads every CollectionData row; with no rows the result is an empty list, which
        // the check below treats the same as null.
        List<CollectionData> collectionList = LitePal.findAll(CollectionData.class);
        recyclerView = findViewById(R.id.collection_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        collectionAdapter = new CollectionAdapter(collectionList,this);

        recyclerView.setAdapter(collectionAdapter);
        // Looked up before the check because both branches set its visibility.
        emptyLayout = findViewById(R.id.kong_rl);
        // Show the list when there are saved items, otherwise the empty view
        if ( collectionList != null && collectionList.size() > 0)   {
            // Each branch also swaps the background drawable, so the list and the empty view each
            // get their own backdrop.
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.main_blank_2));
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }  else {
            backgroundLayout.setBackground(getResources().getDrawable(R.drawable.splash_4));
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }



}
