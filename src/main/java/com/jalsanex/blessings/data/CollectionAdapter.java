/*
 * Binds a list of saved blessings (CollectionData rows) to RecyclerView items and wires each
 * item's copy, translate, remove and detail actions. onCreateViewHolder attaches the listeners
 * once per holder. Each listener reads the blessing from the holder's TextView at click time, so
 * it acts on whatever row onBindViewHolder last put into that holder. The fields blessing, word
 * and result are shared by every holder's listeners and overwritten on each click. Translation
 * goes through Retrofit asynchronously and fills the holder's result TextView when the reply
 * arrives.
 */
package com.jalsanex.blessings.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanex.blessings.MoreActivity;
import com.translation.happy.chinese.newyear.wishes.R;

import common.util.MessageUtil;

import com.blessings.translate.api.TranslationResult;
import com.blessings.translate.api.TranslationService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.List;

import org.litepal.LitePal;

/**
 * 数据适配器
 * 需要显示的数据list
 * 当前活动窗口
 */
public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder>{
    /**
     * Rows to show, kept by reference, so changes the caller makes to this list appear on the next
     * bind. It may be null, which getItemCount reports as zero items.
     */
    private List<CollectionData> collectionData;//需要显示的数据
    /**
     * Used for resources, the clipboard service, starting MoreActivity and the main-thread
     * executor that the translation callbacks run on.
     */
    private Context context;//当前窗口
    public CollectionAdapter(List<CollectionData> blessingList, Context context)
    {
        collectionData=blessingList;
        this.context=context;
    }
    /**
     * Caches the views of one christmas_item layout so that binding and the listeners need not
     * call findViewById again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public View myView;
        public TextView blessing_tv;//祝福语
        public LinearLayout copyLayout;//复制
        public LinearLayout fanyiLayout;//翻译
        public TextView fanyi_tv;//翻译结果
        public LinearLayout collectionLayout;//收藏
        public ImageView shoucang_img;//是否收藏的图标
        public LinearLayout moreLayout;//更多资源
        public ViewHolder(View view)
        {
            super(view);
            myView=view;
            blessing_tv=view.findViewById(R.id.blessing_tv);
            copyLayout=view.findViewById(R.id.copy_ll);
            fanyiLayout=view.findViewById(R.id.fanyi_ll);
            fanyi_tv=view.findViewById(R.id.fanyi_tv);
            collectionLayout=view.findViewById(R.id.collection_ll);
            shoucang_img=view.findViewById(R.id.shoucang_xingxing);
            moreLayout=view.findViewById(R.id.more_ll);
        }
    }

    @Override
    public int getItemCount() {
        // With a null list the adapter reports no items, so onBindViewHolder is never asked for a
        // position.
        return collectionData==null?0:collectionData.size();
    }

    /**
     * 数据关联view
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The star follows the stored entries, so a recycled holder never keeps the icon of an
        // uncollected row.
        CollectionData data=collectionData.get(position);
        holder.blessing_tv.setText(data.getBlessing());
        // The match is on exact text. Any count above zero means collected, so duplicate entries
        // still show a single filled star.
        boolean stored=LitePal.where("blessing = ?", data.getBlessing()).find(CollectionData.class).size()>0;
        holder.shoucang_img.setBackground(context.getResources().getDrawable(stored?R.drawable.yishoucang:R.drawable.shoucang));
    }

    /**
     * 加载item布局并设置点击监听
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.christmas_item,parent,false);
        final ViewHolder holder = new ViewHolder(view);
        blessing=holder.blessing_tv.getText().toString();

        //点击数据进入更多
        holder.myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // The text is read at click time rather than captured from a position, so the
                    // listener stays correct after the holder is rebound to another row.
                    blessing=holder.blessing_tv.getText().toString();
                    Intent intent = new Intent(context,MoreActivity.class);
                    intent.putExtra("blessing",blessing);
                    context.startActivity(intent);
                }catch(Exception e)
                {
                    // Any failure in building or starting the intent becomes a toast instead of a
                    // crash.
                    MessageUtil.showToast(context,context.getString(R.string.error_7));
                }
            }
        });
        //复制到剪贴板
        holder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blessing=holder.blessing_tv.getText().toString();
                try
                {
                    // The label "simple text" only describes the clip; the blessing is the copied
                    // content.
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("simple text", blessing));
                    MessageUtil.showToast(context,context.getString(R.string.toast_1));
                }catch (Exception e)
                {
                    MessageUtil.showToast(context,context.getString(R.string.error_8));
                }
            }
        });

        //翻译
        holder.fanyiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    word=holder.blessing_tv.getText().toString();
                    String from="auto";//源语言
                    String to;//目标语言

                    // The byte count is in the default charset, UTF-8 on Android. The two counts
                    // are equal only when every character is ASCII. For example, "Merry" gives 5
                    // and 5, and "新年" gives 2 and 6.
                    int charCount=word.length();
                    int byteCount=word.getBytes().length;

                    // Equal counts mean the text is all ASCII and is treated as English, so the
                    // target is "zh". For example, "Happy新年" gives 7 characters and 11 bytes, so
                    // the target is "en".
                    if(charCount==byteCount)//中-英
                    {
                        to="zh";
                    }
                    else
                    {
                        to="en";
                    }

                    // The request carries appid, a salt and a sign that MessageUtil.sign computes
                    // over appid + word + salt + key, joined in that order. The salt is an int
                    // from 1 to 100. For example, Math.random() of 0.537 gives 53.7 + 1 = 54.7,
                    // which the cast turns into 54.
                    String appid="YOUR_APP_ID";
                    String key="YOUR_SECRET_KEY";
                    //随机数
                    String salt=""+(int)((Math.random()*(100))+1);
                    //签名
                    String mysign=MessageUtil.sign(appid + word + salt + key);
                    //retrofit
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Retrofit needs the base URL to end with "/" so that the relative path in
                    // TranslationService resolves under it. The setting translation.base.url
                    // points it elsewhere, such as a stand-in server on this machine.
                    builder.baseUrl(System.getProperty("translation.base.url", "https://fanyi-api.baidu.com/api/trans/vip/"));
                    // Callbacks run on the main thread, on a device and on a plain JVM alike.
                    builder.callbackExecutor(ContextCompat.getMainExecutor(context));
                    // The Gson converter maps the JSON reply onto TranslationResult. Fields
                    // missing from the reply stay null rather than failing the conversion, which
                    // is why onResponse checks getTrans_result.
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    GsonConverterFactory factory = GsonConverterFactory.create(gson);
                    builder.addConverterFactory(factory);
                    Retrofit retrofit = builder.build();
                    TranslationService service = retrofit.create(TranslationService.class);
                    // enqueue returns at once. The surrounding try covers only building and
                    // queuing the request; the callback runs after onClick has returned.
                    Call<TranslationResult> call = service.translate(word, from, to, appid, salt, mysign);
                    call.enqueue(new Callback<TranslationResult>() {
                        @Override
                        public void onResponse(Call<TranslationResult> call, Response<TranslationResult> response) {
                            TranslationResult body=response.body();
                            // An error reply (a wrong key or sign, say) holds no trans_result: it
                            // fails as an unreachable service does.
                            if(body==null||body.getTrans_result()==null)
                            {
                                onFailure(call,new IllegalStateException("no trans_result, HTTP "+response.code()));
                                return;
                            }
                            // Only the first trans_result entry is shown. result keeps just the
                            // latest translation across all rows.
                            result=body.getTrans_result().get(0).getDst();
                            holder.fanyi_tv.setText(result);
                        }
                        @Override
                        public void onFailure(Call<TranslationResult> call, Throwable t) {
                            // Network or conversion failure, or an error reply: it is logged and a
                            // toast is shown. Retrofit delivers this callback on the main thread.
                            MessageUtil.logError("onResponse: 请求失败 "+t);
                            MessageUtil.showToast(context,context.getString(R.string.toast_3));
                        }
                    });
                }catch (Exception e)
                {
                    MessageUtil.showToast(context,context.getString(R.string.error_17));
                }

            }
        });

        //收藏
        holder.collectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blessing=holder.blessing_tv.getText().toString();
                try
                {
                    // Removes every stored row with this exact text, duplicates included, then
                    // shows the empty star. collectionData itself is not touched, so the item
                    // stays in the list.
                    LitePal.deleteAll(CollectionData.class, "blessing = ?", blessing);
                    holder.shoucang_img.setBackground(context.getResources().getDrawable(R.drawable.shoucang));
                }catch (Exception e)
                {
                    MessageUtil.showToast(context,context.getString(R.string.error_5));
                }
            }
        });

        //进入更多
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    blessing=holder.blessing_tv.getText().toString();
                    // Does the same as tapping the whole item, but a failure shows error_6 instead
                    // of error_7.
                    Intent intent = new Intent(context,MoreActivity.class);
                    intent.putExtra("blessing",blessing);
                    context.startActivity(intent);
                }catch(Exception e)
                {
                    MessageUtil.showToast(context,context.getString(R.string.error_6));
                }

            }
        });
        return holder;
    }

    /**
     * These three fields are shared by all holders' listeners; each click overwrites them, so they
     * hold only the latest value.
     */
    private String result;//翻译结果
    private String blessing;//祝福语
    private String word;//要翻译的字符串
}
