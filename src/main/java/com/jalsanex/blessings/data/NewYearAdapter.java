/*
 * Shows NewYearData blessings in a RecyclerView, optionally highlighting a search string in red.
 * Each item can be copied, translated, toggled in or out of the collection, or opened in
 * MoreActivity. onBindViewHolder sets the text and looks up CollectionData by exact blessing text
 * to pick the star. onCreateViewHolder installs the listeners once per holder, and they read the
 * text from the holder's TextView at click time. The toggle uses the same CollectionData table and
 * exact-text match as CollectionAdapter. The fields blessing, word, result and collectionData are
 * shared by all holders and overwritten per click.
 */
package com.jalsanex.blessings.data;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class NewYearAdapter extends RecyclerView.Adapter<NewYearAdapter.ViewHolder>{
    /**
     * The caller's list, kept by reference; a null list counts as zero items.
     */
    private List<NewYearData> newYearData;//需要显示的数据
    /**
     * Not passed in. Only the collection click fills it, as scratch space for its lookup, and all
     * holders share it.
     */
    private List<CollectionData> collectionData;//需要显示的数据
    private Context context;//当前窗口
    /**
     * Null or empty means no highlighting. Only the three-argument constructor sets it.
     */
    private String search=null;//当前查询字符串
    public NewYearAdapter(List<NewYearData> blessingList, Context context)
    {
        newYearData=blessingList;
        this.context=context;
    }
    /**
     * With a non-empty search, a row whose blessing lacks the search string is shown with null
     * text.
     */
    public NewYearAdapter(List<NewYearData> blessingList, Context context,String search)
    {
        newYearData=blessingList;
        this.context=context;
        this.search=search;
    }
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
        return newYearData==null?0:newYearData.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NewYearData data=newYearData.get(position);
        String s=data.getBlessing();//祝福语
        //如果是搜索结果，把结果字符加红显示
        if(search==null || search.equals(""))
        {
            holder.blessing_tv.setText(s);
        }else
        {
            SpannableString sText;
            // indexOf finds the first occurrence only, so only that one turns red. For example,
            // with s = "新年快乐快乐" and search "快乐", start is 2 and the span covers 2 to 4, leaving
            // the second "快乐" plain.
            if(s.indexOf(search)!=-1)//包含查询字符串
            {
                int start=s.indexOf(search);
                try
                {
                    sText = new SpannableString(data.getBlessing());//祝福语字符串
                    try
                    {
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the span
                        // from taking the red color.
                        sText.setSpan(new ForegroundColorSpan(Color.RED), start, start+search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }catch (Exception e)
                    {

                    }
                    holder.blessing_tv.setText(sText);
                }catch (Exception e)
                {
                    sText=null;
                    holder.blessing_tv.setText(sText);
                }

            }else
            {
                // A non-matching row gets null text, which a TextView shows as empty. The star
                // below is still set from s.
                sText=null;
                holder.blessing_tv.setText(sText);
            }

        }

        //读取数据库中的收藏，若收藏，收藏图标填充
        List<CollectionData> listdata= LitePal.where("blessing = ?", s).find(CollectionData.class);
        // The lookup uses s, the stored text, not what the TextView shows, so a row with cleared
        // text still gets the right star.
        if(listdata!=null && listdata.size()>0)
        {
            holder.shoucang_img.setBackground(context.getResources().getDrawable(R.drawable.yishoucang));
        }else
        {
            holder.shoucang_img.setBackground(context.getResources().getDrawable(R.drawable.shoucang));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item layout as CollectionAdapter, so both adapters share the view ids the
        // ViewHolder looks up.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.christmas_item,parent,false);
        final ViewHolder holder = new ViewHolder(view);

        //点击数据进入更多
        holder.myView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    // toString drops the red span, so the intent extra carries the plain blessing
                    // text.
                    blessing=holder.blessing_tv.getText().toString();
                    Intent intent = new Intent(context,MoreActivity.class);
                    intent.putExtra("blessing",blessing);
                    context.startActivity(intent);
                }catch(Exception e)
                {
                    MessageUtil.showToast(context,context.getString(R.string.error_1));
                }
            }
        });

        //复制到剪贴板
        holder.copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try
                {
                    blessing=holder.blessing_tv.getText().toString();
                    ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("simple text", blessing));
                    MessageUtil.showToast(context,context.getString(R.string.toast_1));
                }catch (Exception e)
                {
                    // Any failure in reaching the clipboard becomes a toast instead of a crash.
                    MessageUtil.showToast(context,context.getString(R.string.error_2));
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

                    // One character in the ranges a-z or A-Z is enough to pick target "zh". For
                    // example, "新年Happy" goes to "zh" and "新年快乐" goes to "en".
                    if(word.matches(".*[a-zA-Z].*"))//中-英
                    {
                        to="zh";
                    }
                    else
                    {
                        to="en";
                    }

                    // The request carries appid, a salt and a sign that MessageUtil.sign computes
                    // over appid + word + salt + key, joined in that order. The salt is an int
                    // from 1 to 100. For example, Math.random() of 0.537 gives 54.7, which the
                    // cast turns into 54.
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
                    // missing from the reply stay null, which is what the check in onResponse
                    // relies on.
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    GsonConverterFactory factory = GsonConverterFactory.create(gson);
                    builder.addConverterFactory(factory);
                    Retrofit retrofit = builder.build();
                    TranslationService service = retrofit.create(TranslationService.class);
                    Call<TranslationResult> call = service.translate(word, from, to, appid, salt, mysign);
                    // enqueue returns at once. The surrounding try covers only building and
                    // queuing the request; the callback runs after onClick has returned.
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
                            // toast is shown.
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
                    // Toggles on an exact-text lookup. If the text is present, every matching row
                    // is removed; if absent, a new one is saved. The star is switched right away
                    // rather than waiting for a rebind.
                    collectionData= LitePal.where("blessing = ?", blessing).find(CollectionData.class);
                    if(collectionData!=null && collectionData.size()>0)//已收藏，取消收藏
                    {
                        LitePal.deleteAll(CollectionData.class, "blessing = ?", blessing);
                        holder.shoucang_img.setBackground(context.getResources().getDrawable(R.drawable.shoucang));
                    }else//未收藏，保存数据
                    {
                        // Only blessing is set, so collection and type stay null. save() always
                        // writes a new row, so the lookup above is what keeps a second tap from
                        // adding a duplicate.
                        CollectionData data = new CollectionData();
                        data.setBlessing(blessing);
                        data.save();
                        holder.shoucang_img.setBackground(context.getResources().getDrawable(R.drawable.yishoucang));
                    }
                }catch (Exception e)
                {
                    // If the lookup, the delete or the save throws, the star is left as it was,
                    // because the icon is set only after the database call succeeds.
                    MessageUtil.showToast(context,context.getString(R.string.error_3));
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
                    // Does the same as tapping the whole item, but a failure shows error_4 instead
                    // of error_1.
                    Intent intent = new Intent(context,MoreActivity.class);
                    intent.putExtra("blessing",blessing);
                    context.startActivity(intent);
                }catch(Exception e)
                {
                    MessageUtil.showToast(context,context.getString(R.string.error_4));
                }

            }
        });
        return holder;
    }

    /**
     * These fields are shared by all holders' listeners; each click overwrites them, so they hold
     * only the latest value.
     */
    private String result;//翻译结果
    private String blessing;//祝福语
    private String word;//要翻译的字符串
}
