/*
 * Shows one recommendation card in a RecyclerView list and handles the card's like button. bind
 * fills the author header, HTML content, cover image, video player, horizontal picture strip,
 * goods details and like state from an XbtjBean. It then wires click listeners that report the
 * stored position through the adapter's ItemClickListener. Tapping an unliked heart plays a GIF; a
 * background thread waits out its length and posts to the holder's Handler, which sends the like
 * request, while tapping a liked heart sends the cancel request at once. Both requests run on an
 * IO scheduler and, on the main thread, update the view, the local like table and the adapter's
 * item.
 */
package com.torvinix.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dataoke.shoppingguide.app634857.R;
import com.torvinix.shoppingguide.GuideApplication;
import com.torvinix.shoppingguide.adapter.RecXbtjGoodsPicAdapter;
import com.torvinix.shoppingguide.adapter.RecXbtjListAdapter;
import com.torvinix.shoppingguide.dao.LikeDaoImpl;
import com.torvinix.shoppingguide.dao.interfaces.LikeDao;
import com.torvinix.shoppingguide.model.XbtjBean;
import com.torvinix.shoppingguide.model.db.Xbtj_Like;
import com.torvinix.shoppingguide.model.response.ResponseXbtjSetLike;
import com.torvinix.shoppingguide.net.ApiClient;
import com.torvinix.shoppingguide.net.ApiParams;
import com.torvinix.shoppingguide.ui.widget.AvatarCircleImageView;
import com.torvinix.shoppingguide.ui.widget.richtext.XcRichText;
import com.torvinix.shoppingguide.util.SpaceItemDecoration;
import com.torvinix.shoppingguide.util.common.DensityUtil;
import com.torvinix.shoppingguide.util.log.LogUtil;
import com.torvinix.shoppingguide.util.html.HtmlUtil;
import com.torvinix.shoppingguide.util.picload.ImageLoader;
import com.torvinix.shoppingguide.util.web.UserAgentUtil;
import com.xckj.video.JCVideoPlayer;

import im.delight.android.webview.AdvancedWebView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter recycles each holder, so every bind must reset each view it touches. Visibility is
 * set on both branches of each check, and the picture adapter and its decoration are kept across
 * binds instead of being rebuilt.
 */
public class XbtjListVH extends RecyclerView.ViewHolder {

    @Bind(R.id.item_xbtj_linear_header_name_time)
    LinearLayout item_xbtj_linear_header_name_time;
    @Bind(R.id.item_xbtj_circle_image_xb_avatar)
    AvatarCircleImageView img_xb_avatar;
    @Bind(R.id.item_xbtj_tv_xb_name)
    TextView item_xbtj_tv_xb_name;
    @Bind(R.id.item_xbtj_tv_recommend_time)
    TextView item_xbtj_tv_recommend_time;
    @Bind(R.id.item_xbtj_linear_title)
    LinearLayout item_xbtj_linear_title;
    @Bind(R.id.item_xbtj_linear_web_base)
    LinearLayout item_xbtj_linear_web_base;
    @Bind(R.id.item_xbtj_web_main)
    AdvancedWebView item_xbtj_web_main;
    @Bind(R.id.item_xbtj_richtv_content)
    XcRichText item_xbtj_richtv_content;
    @Bind(R.id.item_xbtj_tv_content)
    TextView item_xbtj_tv_content;
    @Bind(R.id.item_xbtj_linear_recommend_detail)
    LinearLayout item_xbtj_linear_recommend_detail;
    @Bind(R.id.item_xbtj_img_cover)
    ImageView item_xbtj_img_cover;
    @Bind(R.id.item_xbtj_linear_recycler_goods_pic_base)
    RelativeLayout item_xbtj_linear_recycler_goods_pic_base;
    @Bind(R.id.item_xbtj_recycler_goods_pic)
    RecyclerView item_xbtj_recycler_goods_pic;
    @Bind(R.id.item_xbtj_linear_goods_detail)
    LinearLayout item_xbtj_linear_goods_detail;
    @Bind(R.id.item_xbtj_tv_goods_name)
    TextView item_xbtj_tv_goods_name;
    @Bind(R.id.item_xbtj_tv_sales_volume)
    TextView item_xbtj_tv_sales_volume;
    @Bind(R.id.item_xbtj_tv_goods_price)
    TextView item_xbtj_tv_goods_price;
    @Bind(R.id.item_xbtj_tv_goods_coupon)
    TextView item_xbtj_tv_goods_coupon;
    @Bind(R.id.item_xbtj_video_player)
    JCVideoPlayer item_xbtj_video_player;
    @Bind(R.id.item_xbtj_linear_praise)
    LinearLayout item_xbtj_linear_praise;
    @Bind(R.id.item_xbtj_img_praise)
    ImageView item_xbtj_img_praise;
    @Bind(R.id.item_xbtj_tv_praise_num)
    TextView item_xbtj_tv_praise_num;
    /**
     * Fetched again on each setContent call; this keeps only the last settings object used.
     */
    private WebSettings webSettings;
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first setGoodsPics call and reused afterwards. A non-null value also means
     * the spacing decoration has already been added.
     */
    private RecXbtjGoodsPicAdapter goodsPicAdapter;
    /**
     * Application-wide video cache proxy. Video URLs go through it, so the player streams from a
     * local address that caches the data.
     */
    private HttpProxyCacheServer proxyCacheServer;
    /**
     * Like record built by the latest bindPraise. Each installed click listener captures its own
     * record, so a later bind does not change what an already installed listener sends.
     */
    private Xbtj_Like like;
    private LikeDao likeDao;
    private Context context;
    private Activity activity;
    private RecXbtjListAdapter adapter;
    /**
     * Count shown on the card. It is taken from the bean on bind, and from the adapter's item
     * after a like or cancel succeeds.
     */
    private long praiseNum = 0;
    /**
     * Index of the bean in the adapter's list as of the last bind. Click callbacks read it at tap
     * time, not when they are installed.
     */
    private int position;
    /**
     * Built with no Looper argument, so it handles messages on the thread that constructs the
     * holder. Message 0 carries the like record in obj and the tapped index in arg1; any other
     * what value is ignored.
     */
    Handler handler=new Handler(){
        public void handleMessage(Message msg){
            switch(msg.what){
                case 0:
                    requestLike((Xbtj_Like) msg.obj, msg.arg1);
                    break;
            }
        }
    };
    RecXbtjListAdapter.ItemClickListener listener;
    /**
     * The context drives image loading and sizes, and the activity builds the layout manager and
     * the request parameters. The adapter gives access to the shared items list that like results
     * write back into.
     */
    public XbtjListVH(View itemView, Context context, Activity activity,
                      RecXbtjListAdapter.ItemClickListener listener, RecXbtjListAdapter adapter) {
        super(itemView);
        // Must run before any view field is used, because it fills every @Bind field through the
        // generated binder.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.activity = activity;
        this.listener=listener;
        proxyCacheServer=GuideApplication.getProxyCacheServer(context);
        likeDao=new LikeDaoImpl();
        this.adapter=adapter;
    }

    /**
     * Gives the player a 16:9 height for the screen width minus 20dp. For example, a 1080 px
     * screen at density 3 gives 1080 − 60 = 1020, then 1020 / 1.777… = 573.75, and round(574.25) =
     * 574 px.
     */
    private void setVideoViewParams(View videoView) {
        double ratio=16d/9d;
        LogUtil.log("XbtjListVH_setVideoViewParams-ratio--->" + ratio);
        double videoHigh=(DensityUtil.getScreenWidth(context)- DensityUtil.dp2px(context,20))/ratio;
        LogUtil.log("XbtjListVH_setVideoViewParams---videoHigh->"+videoHigh);
        // Adding 0.5 before Math.round pushes heights up. 573.2 becomes 574, and an exact 573.0
        // also becomes 574.
        int heightAfter=(int) Math.round(videoHigh+0.5);
        LogUtil.log("XbtjListVH_setVideoViewParams--width-->" + DensityUtil.getHeight(context)+"xxx"+DensityUtil.getScreenWidth(context));
        // Both sizes start as MATCH_PARENT and the height is then replaced, so only the width
        // stays match-parent.
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        lp.height =heightAfter;
        // Leaves a 15dp gap below the player.
        lp.setMargins(0,0,0,DensityUtil.dp2px(context,15));
        LogUtil.log("XbtjListVH_setVideoViewParams--heightAfter-->" + heightAfter);
        videoView.setLayoutParams(lp);
    }
    /**
     * Sets the count and the heart from the bean; is_like 1 means liked, and any other value draws
     * the default heart. It then builds a fresh like record holding only the item id and its
     * current state for the click listener.
     */
    private void bindPraise(XbtjBean bean) {
        item_xbtj_tv_praise_num.setText("" + bean.getLike_num());
        if (bean.getIs_like() == 1) {
            Glide.with(context)
                    .load(R.drawable.zan_selected)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);
        } else {
            Glide.with(context)
                    .load(R.drawable.zan_default)
                    .dontAnimate()
                    .into(item_xbtj_img_praise);
        }
        like=new Xbtj_Like();
        like.setRid(bean.getRid());
        like.setIs_like(bean.getIs_like());
        praiseNum=bean.getLike_num();
        bindPraiseClick(like);
    }
    /**
     * A new listener is installed on each bind and replaces the previous one, so the record it
     * acts on is always the one from the latest bindPraise.
     */
    private void bindPraiseClick(Xbtj_Like like) {
        item_xbtj_img_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only 0 and 1 act. 0 starts the animation that leads to a like, 1 cancels at once
                // with the current position, and any other value does nothing. requestLike sets
                // the record to 1 on success and requestCancelLike sets it to 0, so the same
                // listener alternates between the two paths.
                if (like.getIs_like()==0){
                    playLikeAnimation(like);
                }else if (like.getIs_like()==1){
                    requestCancelLike(like, position);
                }
            }
        });
    }

    /**
     * The rich text view gets the raw content, while the web view gets the HTML that HtmlUtil
     * builds from it.
     */
    private void setContent(String content) {
        String html = HtmlUtil.toHtml(content);
        item_xbtj_richtv_content.setRichText(content);
        LogUtil.log("XbtjListVH_setContent--html-->" + html);
        webSettings= item_xbtj_web_main.getSettings();
        // Passes the web view's current user agent to UserAgentUtil, and the page then sends the
        // string it returns.
        webSettings.setUserAgentString(
                UserAgentUtil.buildUserAgent(webSettings.getUserAgentString()));
        webSettings.setJavaScriptEnabled(true);
        item_xbtj_web_main.loadData(html, "text/html; charset=utf-8", "utf-8");
        item_xbtj_web_main.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView,s);
                LogUtil.log("XbtjListVH_setContent_onPageFinished---item_param_height->" + item_xbtj_web_main.getHeight());
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView,s,bitmap);
                LogUtil.log("XbtjListVH_setContent_onPageStarted---item_param_height->" + item_xbtj_web_main.getHeight());

            }

            // Returning true marks the URL as handled here, so tapping a link in the content does
            // not move the web view to another page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return true;
            }
        });
    }
    /**
     * A new horizontal layout manager is set on every call and replaces the previous one.
     */
    private void setGoodsPics(List<String> picList) {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        item_xbtj_recycler_goods_pic.setLayoutManager(layoutManager);
        if (goodsPicAdapter!=null){
            goodsPicAdapter.setData(picList);
        }else {
            // The spacing decoration is added only on the first call. RecyclerView keeps every
            // decoration added to it, so adding one on each rebind would stack the gaps.
            item_xbtj_recycler_goods_pic.addItemDecoration(new SpaceItemDecoration(context,SpaceItemDecoration.TYPE_HORIZONTAL,5));
            goodsPicAdapter=new RecXbtjGoodsPicAdapter(context,picList);
            item_xbtj_recycler_goods_pic.setAdapter(goodsPicAdapter);
        }
    }

    long gifDuration=0;
    /**
     * Shows the GIF in the heart view through a target limited to one loop. The like request waits
     * until that loop has nearly finished.
     */
    private void playLikeAnimation(Xbtj_Like like) {
        // the pick's index when tapped: the holder may show another pick when the answer comes
        final int likedPosition = position;
        Glide.with(context)
                .load(R.drawable.zan_gif)
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer image, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The cast assumes the loaded resource is an animated GIF, which the
                        // zan_gif drawable must stay.
                        GifDrawable drawable=(GifDrawable)resource;
                        GifDecoder decoder=drawable.getDecoder();
                        // total play time of the gif, summed over its frame delays
                        gifDuration=0;
                        for (int index=0;index<drawable.getFrameCount();index++){
                            gifDuration+=decoder.getDelay(index);
                        }
                        LogUtil.log("XbtjListVH_setLikeGif_onResourceReady--duration-->" + gifDuration);
                        // Sleeps off the main thread so the GIF keeps playing. The result is
                        // posted through the handler because the request and the view updates that
                        // follow belong on the holder's thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Sends the request 50 ms before the loop ends. For example,
                                    // 20 frames of 60 ms give a gifDuration of 1200, and the
                                    // thread sleeps 1150 ms.
                                    Thread.sleep(gifDuration-50);
                                    Message message=handler.obtainMessage();
                                    message.what=0;
                                    message.obj=like;
                                    message.arg1=likedPosition;
                                    message.sendToTarget();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                        // Returning false lets Glide go on to place the GIF in the target.
                        return false;
                    }

                    @Override
                    public boolean onException(Exception e, Integer image, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Also false, so Glide's normal failure handling runs. When the GIF fails
                        // to load, no thread starts and no like request is sent.
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(item_xbtj_img_praise,1));
    }

    /**
     * Called from the handler with the index captured at tap time. Each parameter, including the
     * route, goes through ApiParams.encrypt, and the map then goes through buildParams; type 1
     * asks for a like.
     */
    private void requestLike(Xbtj_Like like, int position) {
        Map<String,String> params=new HashMap<>();
        params.put("r", ApiParams.encrypt("home/setlike"));
        params.put("id", ApiParams.encrypt(like.getRid()+""));
        params.put("type", ApiParams.encrypt(1+""));

        ApiClient.getService("http://mapi.service.example/").
                setLike(ApiParams.buildParams(params,activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike response) {
                        // Only status 0 with data whose success is 1 counts as a like. Every other
                        // outcome, and a network error, puts back the default heart that the GIF
                        // replaced.
                        if (response!=null){
                            if (response.getStatus()==0){
                                ResponseXbtjSetLike.SetLike setLike=response.getData();
                                if (setLike!=null){
                                    if (setLike.getSuccess()==1){
                                        // The new count is the adapter's stored count for the
                                        // tapped item plus one, not this holder's praiseNum, so it
                                        // belongs to that item even if the holder now shows
                                        // another. For example, 41 becomes 42.
                                        praiseNum=adapter.items.get(position).getLike_num()+1;
                                        item_xbtj_tv_praise_num.setText(praiseNum+"");
                                        like.setIs_like(1);
                                        // Saves the record, now with is_like 1, to the local like
                                        // table through the DAO.
                                        likeDao.save(like);
                                        Glide.with(context)
                                                .load(R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        getAdapterPosition();
                                        // Writes the state and count back into the adapter's list
                                        // so a later bind of that item draws it as liked. refresh
                                        // then asks the adapter to redraw.
                                        adapter.items.get(position).setIs_like(1);
                                        adapter.items.get(position).setLike_num(praiseNum);
                                        adapter.refresh();

                                    }else {
                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }
                                }else {
                                    Glide.with(context)
                                            .load(R.drawable.zan_default)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            }else {
                                Glide.with(context)
                                        .load(R.drawable.zan_default)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        }else {
                            Glide.with(context)
                                    .load(R.drawable.zan_default)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Glide.with(context)
                                .load(R.drawable.zan_default)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();
                    }
                });
    }
    /**
     * Sends the same request as requestLike but with type 0. It runs at once on the tap, with no
     * animation.
     */
    private void requestCancelLike(Xbtj_Like like, int position) {
        Map<String,String> params=new HashMap<>();
        params.put("r", ApiParams.encrypt("home/setlike"));
        params.put("id", ApiParams.encrypt(like.getRid()+""));
        params.put("type", ApiParams.encrypt(0+""));

        ApiClient.getService("http://mapi.service.example/").
                setLike(ApiParams.buildParams(params,activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseXbtjSetLike>() {
                    @Override
                    public void call(ResponseXbtjSetLike response) {
                        if (response!=null){
                            if (response.getStatus()==0){
                                ResponseXbtjSetLike.SetLike setLike=response.getData();
                                if (setLike!=null){
                                    if (setLike.getSuccess()==1){
                                        // Subtracts one from the adapter's stored count for the
                                        // tapped item; for example, 42 becomes 41.
                                        praiseNum=adapter.items.get(position).getLike_num()-1;
                                        item_xbtj_tv_praise_num.setText(praiseNum+"");
                                        like.setIs_like(0);
                                        likeDao.save(like);
                                        Glide.with(context)
                                                .load(R.drawable.zan_default)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                        adapter.items.get(position).setIs_like(0);
                                        adapter.items.get(position).setLike_num(praiseNum);
                                        adapter.refresh();
                                    }else {
                                        // On any failure the selected heart is restored, because
                                        // the item is still liked.
                                        Glide.with(context)
                                                .load(R.drawable.zan_selected)
                                                .dontAnimate()
                                                .into(item_xbtj_img_praise);
                                    }
                                }else {
                                    Glide.with(context)
                                            .load(R.drawable.zan_selected)
                                            .dontAnimate()
                                            .into(item_xbtj_img_praise);
                                }
                            }else {
                                Glide.with(context)
                                        .load(R.drawable.zan_selected)
                                        .dontAnimate()
                                        .into(item_xbtj_img_praise);
                            }
                        }else {
                            Glide.with(context)
                                    .load(R.drawable.zan_selected)
                                    .dontAnimate()
                                    .into(item_xbtj_img_praise);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Glide.with(context)
                                .load(R.drawable.zan_selected)
                                .dontAnimate()
                                .into(item_xbtj_img_praise);
                        LogUtil.log("XbtjListVH_cancelLike_call--HTTP_ERROR-->异常");
                        throwable.printStackTrace();

                    }
                });
    }
    /**
     * Runs on each bind and replaces the previous bind's listeners. The header, title, detail area
     * and praise row each pass the clicked view and the current position to the adapter's
     * listener, which decides what the view means.
     */
    private void bindClickListeners(){
        item_xbtj_linear_header_name_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
                
            }
        });
        item_xbtj_linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);

            }
        });
        item_xbtj_linear_recommend_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);

            }
        });
        item_xbtj_linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);

            }
        });
        item_xbtj_recycler_goods_pic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // a tap opens the pick; a swipe is left to the strip, which scrolls
                if (event.getAction()==MotionEvent.ACTION_UP&&item_xbtj_recycler_goods_pic.getScrollState()==RecyclerView.SCROLL_STATE_IDLE){
                    listener.onItemClick(v,position);
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and the
                // picture adapter's own touch handling still work.
                return false;
            }
        });
    }
    /**
     * The adapter must pass the index of xbtjBean in its items list, because like results write
     * back to that index.
     */
    public void bind(XbtjBean xbtjBean,int position) {
        this.position=position;
        int linkType=xbtjBean.getType();
        ImageLoader.load(context, xbtjBean.getHead(), img_xb_avatar);
        item_xbtj_tv_xb_name.setText(xbtjBean.getNickname());
        item_xbtj_tv_recommend_time.setText(xbtjBean.getStart_time()+"");
        String content=xbtjBean.getContent();
        // Content, cover, video and picture strip are each shown only when present, and null or an
        // empty string both count as absent. Each branch also hides its view, so a recycled holder
        // does not keep the previous item's section.
        if (content!=null&&!content.equals("")){
            item_xbtj_linear_web_base.setVisibility(View.VISIBLE);
            setContent(content);
        }else {
            item_xbtj_linear_web_base.setVisibility(View.GONE);
        }
        if (xbtjBean.getCover_pic()!=null&&!xbtjBean.getCover_pic().equals("")){
            item_xbtj_img_cover.setVisibility(View.VISIBLE);
            ImageLoader.load(context,xbtjBean.getCover_pic(),item_xbtj_img_cover);
        }else {
            item_xbtj_img_cover.setVisibility(View.GONE);
        }
        if (xbtjBean.getVideo_url()!=null&&!xbtjBean.getVideo_url().equals("")){
            setVideoViewParams(item_xbtj_video_player);
            item_xbtj_video_player.setVisibility(View.VISIBLE);
            // Sets up the video with the proxy URL. The cover picture serves as the player's
            // thumbnail, with an empty title.
            item_xbtj_video_player.setUp(proxyCacheServer.getProxyUrl(xbtjBean.getVideo_url()),xbtjBean.getCover_pic(),"");
        }else {
            item_xbtj_video_player.setVisibility(View.GONE);
        }
        // getPic_list must not be null here, since size() is called on it directly. An empty list
        // hides the strip without touching its adapter.
        if (xbtjBean.getPic_list().size()>0){
            setGoodsPics(xbtjBean.getPic_list());
            item_xbtj_recycler_goods_pic.setVisibility(View.VISIBLE);
        }else {
            item_xbtj_recycler_goods_pic.setVisibility(View.GONE);
        }
        // Type 1 marks a goods card: the goods details are shown, and the cover is hidden even if
        // the block above just showed it. This block must therefore stay after the cover block.
        if (linkType==1){
            item_xbtj_img_cover.setVisibility(View.GONE);
            item_xbtj_linear_goods_detail.setVisibility(View.VISIBLE);
            item_xbtj_tv_goods_name.setText(xbtjBean.getD_title());
            item_xbtj_tv_sales_volume.setText(xbtjBean.getXiaoliang());
            item_xbtj_tv_goods_price.setText(xbtjBean.getYuanjia());
            item_xbtj_tv_goods_coupon.setText(xbtjBean.getQuan_jine());
        }else {
            item_xbtj_linear_goods_detail.setVisibility(View.GONE);
        }
        // Like state and listeners are reset on every bind, so a recycled holder never keeps the
        // previous item's heart or handlers.
        bindPraise(xbtjBean);
        bindClickListeners();
        

    }
}
