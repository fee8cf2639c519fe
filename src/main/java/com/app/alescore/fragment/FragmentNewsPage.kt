/*
 * Shows one tab's news as a paged list with pull-to-refresh, fetched from a CMS endpoint, and
 * opens an article screen when a row is tapped. onCreate reads the tab id, name and code from the
 * arguments. onViewCreated builds the list and its adapter. Page 1 is fetched each time the
 * fragment becomes visible or is pulled to refresh, and load-more asks for the page after
 * currentPage. initNet posts the request on the IO dispatcher and tags each item with an itemType.
 * Back on the main thread it replaces or appends adapter data and updates the load-more state. It
 * reads the lateinit adapter, so it may only run after onViewCreated has assigned it. MyAdapter
 * maps each itemType to one of three layouts and fills in the text and up to three images.
 */
package com.app.alescore.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.app.alescore.BaseActivity
import com.app.alescore.MainActivity
import com.app.alescore.NewsInfoActivity
import com.app.alescore.adapter.BindingAdapter
import com.app.alescore.adapter.BindingHolder
import com.app.alescore.app.MyApp
import com.app.alescore.databinding.ItemNews2Binding
import com.app.alescore.databinding.ItemNews3Binding
import com.app.alescore.databinding.ItemNewsBinding
import com.app.alescore.util.App
import com.app.alescore.util.BindingUtils
import com.app.alescore.widget.MyLoadMoreView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.dxvs.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import unnamed.ApiUrls
import unnamed.AppUtils
import unnamed.HttpClient
import unnamed.JsonObjectTypeDelegate
import unnamed.MultiTypeDelegate

class FragmentNewsPage : LazyFragment() {

    companion object {
        @JvmStatic
        fun newInstance(id: Int, name: String?, code: String?): FragmentNewsPage {
            return FragmentNewsPage().apply {
                arguments = Bundle().apply {
                    this.putInt("id", id)
                    this.putString("name", name)
                    this.putString("code", code)
                }
            }
        }

        /**
         * Same as newInstance, with the same argument keys.
         */
        fun createInstance(id: Int, name: String?, code: String?): FragmentNewsPage = newInstance(id, name, code)
    }

    private val refreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.refreshLayout) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    /**
     * A value of -1 makes initNet query by cms type; any other value is sent as the category id.
     */
    var tabId: Int? = null
    private var tabName: String? = null
    private var code: String? = null
    private lateinit var adapter: MyAdapter
    /**
     * The last page that loaded successfully. It only moves forward when a page arrives, so a
     * failed or empty load-more leaves it unchanged.
     */
    private var currentPage = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys here must match those written in newInstance.
        args.apply {
            tabId=this.getIntValue("id")
            tabName=this.getString("name")
            code=this.getString("code")
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_refresh_recycler, container, false)
    }

    /**
     * Every time the tab becomes visible it reloads from page 1, which replaces whatever the list
     * already shows.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        initNet(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh also restarts at page 1.
        BindingUtils.bindRefresh(refreshLayout){
            initNet(1)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = MyAdapter(activity)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(R.layout.layout_empty)
        // The empty view stays hidden until the first response, when initNet turns it on. This
        // stops the placeholder flashing before any data has loaded.
        adapter.isUseEmpty(false)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Leaves a 1-pixel gap under every row.
                outRect.bottom = 1
            }

        })
        adapter.setLoadMoreView(MyLoadMoreView())
        adapter.setOnLoadMoreListener({
            // Asks for the page after the last one that loaded. If this request fails, the next
            // scroll asks for the same page again.
            initNet(currentPage + 1)
        }, recyclerView)
    }

    /**
     * Fetches one page of 20 items. page 1 resets the list and any higher page appends to it, so
     * page also decides how the adapter is updated once the response arrives.
     */
    private fun initNet(page: Int) {
        lifecycleScope.launch(MainActivity.DEFAULT_SCOPE_ERROR_HANDLER) {
            val r = async(Dispatchers.IO) {
                val postData = MainActivity.createCommonParams(activity, "getCmsTypeList")
                // tab id -1 queries by cms type, any other tab by its category
                postData.put("cmsType", if (tabId == -1) 1 else null)
                // A tab id of -1 sends cmsType 1 with a null categoryId; a tab id of 7 sends a
                // null cmsType with categoryId 7.
                postData.put("categoryId", if (tabId != -1) tabId else null)
                postData.put("pageNo", page)
                postData.put("pageSize", 20)
                try {
                    val response = HttpClient.postString().url(ApiUrls.CMS_API_URL)
                        .content(postData.toJSONString()).build().execute()

                    // A missing body throws here. That exception, like network or parse errors, is
                    // caught below and turned into a null result.
                    val responseBody =JSON.parseObject(response.body!!.string())

                    val result=responseBody?.getJSONObject("data")
                    val jsonArray = result?.getJSONArray("cmsList")
                    if(jsonArray!=null){
                        // map the server image type to the adapter view type
                        for(i in 0 until jsonArray.size) {
                            // For example, imgType "3" becomes itemType 3 (two images), while a
                            // missing or unknown imgType falls back to 0 (no image).
                            val v=jsonArray.getJSONObject(i)
                            when(v.getString("imgType")){
                                "0"-> v.put("itemType", 0)
                                "1"-> v.put("itemType", 1)
                                "2"-> v.put("itemType", 2)
                                "3"-> v.put("itemType", 3)
                                "4"-> v.put("itemType", 4)
                                else->v.put("itemType", 0)
                            }

                        }
                    }
                    // Returns the whole data object, and the main thread reads cmsList from it
                    // again. The itemType values written above are already on those items.
                    return@async result
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@async null
            }
            val result = r.await()
            // The refresh spinner is stopped whether the request succeeded or failed.
            AppUtils.stopRefresh(refreshLayout)
            adapter.isUseEmpty(true)
            if (result!=null) {
                val list = result.getJSONArray("cmsList")?.toJavaList(JSONObject::class.java)
                // For page 1 the list may be null or empty. The adapter is then empty, and the
                // empty view, now enabled, is shown.
                if (page == 1) {
                    currentPage=page
                    adapter.setNewData(list)
                } else {
                    // Example: with currentPage 2, loading page 3 with 20 items appends them and
                    // sets currentPage to 3. If page 3 comes back empty, load-more is marked
                    // finished and currentPage stays at 2.
                    if (AppUtils.isNotEmptyCollection(list)) {
                        currentPage = page
                        adapter.addData(list!!)
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            } else {
                // When a later page fails, load-more is marked failed so it can be retried. When
                // page 1 fails, the list is cleared and the empty view is shown.
                if(page>1){
                    adapter.loadMoreFail()
                }else{
                    adapter.setNewData(null)
                }
            }

        }
    }

    /**
     * Binds news JSON objects using the itemType that initNet set, and sends taps to the article
     * screen via the id in the item.
     */
    open class MyAdapter(val activity: BaseActivity) :
        BindingAdapter() {
        companion object {
            const val TYPE_NO_IMAGE = 0
            const val TYPE_BIG_IMAGE = 1
            const val TYPE_SMALL_IMAGE = 2
            const val TYPE_TWO_IMAGE = 3
            const val TYPE_THREE_IMAGE = 4
        }

        init {

            val np: MultiTypeDelegate<JSONObject> = JsonObjectTypeDelegate()
            // No-image and big-image rows share item_news, and two-image and three-image rows
            // share item_news_3. Because recycled holders of a shared layout can switch type, each
            // converter sets the visibility of every image view it owns.
            np.registerItemType(
                TYPE_NO_IMAGE,
                R.layout.item_news
            )
            np.registerItemType(
                TYPE_BIG_IMAGE,
                R.layout.item_news
            )
            np.registerItemType(
                TYPE_SMALL_IMAGE,
                R.layout.item_news_2
            )
            np.registerItemType(
                TYPE_TWO_IMAGE,
                R.layout.item_news_3
            )
            np.registerItemType(
                TYPE_THREE_IMAGE,
                R.layout.item_news_3
            )
            setMultiTypeDelegate(np)
        }

        /**
         * The bindings are cast with as?, so a binding of the wrong type becomes null and the
         * converter's binding?.apply does nothing.
         */
        override fun convertItem(helper: BindingHolder, item: JSONObject) {

            when(helper.itemViewType) {
                TYPE_NO_IMAGE->{
                    convertNoImage(helper.dataBinding as? ItemNewsBinding,item)
                }
                TYPE_BIG_IMAGE->{
                    convertBigImage(helper.dataBinding as? ItemNewsBinding,item)
                }
                TYPE_SMALL_IMAGE->{
                    convertSmallImage(helper.dataBinding as? ItemNews2Binding,item)
                }
                TYPE_TWO_IMAGE->{
                    convertTwoImage(helper.dataBinding as? ItemNews3Binding,item)
                }
                TYPE_THREE_IMAGE->{
                    convertThreeImage(helper.dataBinding as? ItemNews3Binding,item)
                }
            }
        }  
        
        private fun convertNoImage(binding: ItemNewsBinding?, item: JSONObject) {
            binding?.apply { 
                // Needed because a holder for this layout may have been used by a big-image row,
                // which sets this view to VISIBLE.
                topImage.visibility=View.GONE
                
                titleTv.text=item.getString("title")

                userLogo.run {
                    Glide.with(activity)
                        .load(item.getString("sourceLogo"))
                        .placeholder(App.instance.getLoginAvatarRes())
                        .error(App.instance.getLoginAvatarRes())
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .circleCrop()
                        .into(this)
                }

                userNick.text=item.getString("source")
                // The x_read string is filled with the likeCount field.
                readCount.text= String.format(activity.getString(R.string.x_read),item.getString("likeCount"));
                publishTime.text= MainActivity.formatRelativeTime(activity,item.getLongValue("publishTime"))
                // The tag holds the item so that the one shared itemClick listener can tell which
                // row was tapped.
                cardView.tag=item
                cardView.setOnClickListener(itemClick)
            }
        }

        private fun convertBigImage(binding: ItemNewsBinding?, item: JSONObject) {
            binding?.apply {
                topImage.visibility=View.VISIBLE
                // A missing picList becomes an empty array and the URL becomes empty. A load is
                // still started, so the recycled view gets a new request rather than keeping the
                // previous row's image.
                val picList = item.getJSONArray("picList")?:JSONArray()
                loadImage(if(picList.size>0) picList.getString(0) else "",topImage)

                titleTv.text=item.getString("title")

                userLogo.run {
                    Glide.with(activity)
                        .load(item.getString("sourceLogo"))
                        .placeholder(App.instance.getLoginAvatarRes())
                        .error(App.instance.getLoginAvatarRes())
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .circleCrop()
                        .into(this)
                }

                userNick.text=item.getString("source")
                readCount.text= String.format(activity.getString(R.string.x_read),item.getString("likeCount"));
                publishTime.text= MainActivity.formatRelativeTime(activity,item.getLongValue("publishTime"))
                cardView.tag=item
                cardView.setOnClickListener(itemClick)
            }
        }

        private fun convertSmallImage(binding: ItemNews2Binding?, item: JSONObject) {
            binding?.apply {
                // item_news_2 is used by this type only, yet the view is still set to VISIBLE each
                // time.
                rightImage.visibility=View.VISIBLE
                val picList = item.getJSONArray("picList")?:JSONArray()
                loadImage(if(picList.size>0) picList.getString(0) else "",rightImage)

                titleTv.text=item.getString("title")

                userLogo.run {
                    Glide.with(activity)
                        .load(item.getString("sourceLogo"))
                        .placeholder(App.instance.getLoginAvatarRes())
                        .error(App.instance.getLoginAvatarRes())
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .circleCrop()
                        .into(this)
                }

                userNick.text=item.getString("source")
                readCount.text= String.format(activity.getString(R.string.x_read),item.getString("likeCount"));
                publishTime.text= MainActivity.formatRelativeTime(activity,item.getLongValue("publishTime"))
                cardView.tag=item
                cardView.setOnClickListener(itemClick)
            }
        }

        private fun convertTwoImage(binding: ItemNews3Binding?, item: JSONObject) {
            binding?.apply {
                titleTv.text=item.getString("title")

                userLogo.run {
                    Glide.with(activity)
                        .load(item.getString("sourceLogo"))
                        .placeholder(App.instance.getLoginAvatarRes())
                        .error(App.instance.getLoginAvatarRes())
                        .transition(DrawableTransitionOptions.with(MyApp.crossFadeFactory))
                        .circleCrop()
                        .into(this)
                }

                userNick.text=item.getString("source")
                readCount.text= String.format(activity.getString(R.string.x_read),item.getString("likeCount"));
                publishTime.text= MainActivity.formatRelativeTime(activity,item.getLongValue("publishTime"))

                val picList = item.getJSONArray("picList")?:JSONArray()
                // Slots without a matching picture get an empty URL; with a one-picture list,
                // image2 is still shown.
                image1.visibility=View.VISIBLE
                loadImage(if(picList.size>0) picList.getString(0) else "",image1)

                image2.visibility=View.VISIBLE
                loadImage(if(picList.size>1) picList.getString(1) else "",image2)

                // Hidden for two-image rows; convertThreeImage runs this method first and then
                // shows image3 again.
                image3.visibility=View.GONE

                cardView.tag=item
                cardView.setOnClickListener(itemClick)
            }
        }

        private fun convertThreeImage(binding: ItemNews3Binding?, item: JSONObject) {
            // Reuses all the two-image binding, then adds only the third picture.
            convertTwoImage(binding,item)
            binding?.apply {
                val picList = item.getJSONArray("picList")?:JSONArray()

                image3.visibility=View.VISIBLE
                loadImage(if(picList.size>2) picList.getString(2) else "",image3)
            }
        }

        private fun loadImage(url: String, view: ImageView) {
            // Crops to fill the view, then rounds the corners with a radius of 4. The same grey
            // shape is used while loading and when loading fails.
            val options = RequestOptions()
                .transform(CenterCrop(), RoundedCorners(4))
            Glide.with(activity)
                .load(url)
                .placeholder(R.drawable.shape_c_4_eeeeee)
                .error(R.drawable.shape_c_4_eeeeee)
                .apply(options)
                .into(view)
        }

        private val itemClick = View.OnClickListener {
            // Relies on every converter setting cardView.tag to the row's JSONObject before this
            // listener is attached.
            val item = it.tag as JSONObject
            NewsInfoActivity.startActivity(activity,item.getString("id"))
        }
    }

}
