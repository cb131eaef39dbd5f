/*
 * Shows the user's product holdings as a summary header above a two-tab list: tab 0 lists held
 * products from InvestProductTypeList, and tab 1 lists redeemed ones from RedeemProductTypeList.
 * The summary is first filled from intent extras and later overwritten by a GetWalletAssets
 * request. A tab switch, a pull-down refresh and onNewIntent each reset pageIndex to 1, clear both
 * lists and reload; every successful list response increments pageIndex. While the page scrolls,
 * the tab bar moves between its slot in the content and a pinned header, and an equal-height
 * spacer takes its place so the content does not jump. A tapped row opens a detail screen chosen
 * by the item's parent type id.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.widget.ListViewInScrollView;
import com.app.library.widget.SlideScrollView;
import com.app.library.widget.TitleBar;
import com.google.gson.reflect.TypeToken;
import com.meltevik.fangjinwang.Network.APIBean;
import com.meltevik.fangjinwang.Network.TLHttpRequestData;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.ProductAdapter;
import com.meltevik.fangjinwang.Adapter.RedeemProductAdapter;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.entity.GetMyProduct;
import com.meltevik.fangjinwang.entity.GetMyRedeemProduct;
import com.meltevik.fangjinwang.entity.GetWalletAssets;
import com.meltevik.fangjinwang.entity.HttpData;
import com.meltevik.fangjinwang.refreash.PullToRefreshBase;
import com.meltevik.fangjinwang.refreash.PullToRefreshScrollView;
import com.meltevik.fangjinwang.utils.DensityUtils;
import com.meltevik.fangjinwang.utils.JsonUtils;
import com.meltevik.fangjinwang.utils.StringUtils;
import com.meltevik.fangjinwang.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyProductAct extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener, AdapterView.OnItemClickListener, SlideScrollView.OnScrollListener, PullToRefreshBase.OnRefreshListener2
{
    private TabLayout tabLayout;
    private ListViewInScrollView productList;
    private PullToRefreshScrollView refreshScrollView;
    private TextView emptyText;
    /**
     * tabFootLayout is the tab bar's slot inside the scrolling content and tabHeadLayout is the
     * pinned slot; whichever slot lacks the tab bar holds tabSpacer.
     */
    private LinearLayout tabFootLayout, tabHeadLayout;
    private View tabSpacer;
    /**
     * The scrollY threshold checked in onScroll, measured from the summary block above the tabs.
     */
    private int tabOffset;
    private ProductAdapter productAdapter;
    private RedeemProductAdapter redeemAdapter;
    private List<GetMyProduct> products;
    private List<GetMyRedeemProduct> redeemProducts;
    /**
     * The page number sent with each list request, starting at 1. It advances after every
     * successful response and is reset to 1 on a tab switch, a pull-down or a new intent.
     */
    private int pageIndex = 1;
    /**
     * Tag values for the two tabs; they are only compared with currentType and are never sent to
     * the server.
     */
    private final int typeProduct = 17;
    private final int typeRedeem = 18;
    private int currentType = typeProduct;
    TextView totalPriceText, walletSumText, earningsText;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_product);
        setRootView(true);
        onTintStatusBar(getResources().getColor(R.color.status_color_blue));
        TitleBar titleBar = (TitleBar) findViewById(R.id.act_my_money_titlebar);
        titleBar.setTitle("");
        // The back button shares this activity's listener, and onClick finishes for any view.
        titleBar.setLeftButton(R.mipmap.icon_back_whi, this);
        initViews();
    }

    private void initViews()
    {
        productList = (ListViewInScrollView) findViewById(R.id.act_me_product_list);
        refreshScrollView = (PullToRefreshScrollView) findViewById(R.id.act_me_product_scroll);
        emptyText = (TextView) findViewById(R.id.fragment_current_nodata);
        tabLayout = (TabLayout) findViewById(R.id.act_me_product_tab);
        tabFootLayout = (LinearLayout) findViewById(R.id.act_me_product_tab_foot);
        tabHeadLayout = (LinearLayout) findViewById(R.id.act_me_product_tab_head);
        // The spacer starts in the header slot, which matches the onScroll state below tabOffset
        // where the tab bar sits in tabFootLayout; it takes the tab bar's measured height.
        tabOffset = DensityUtils.measureView((LinearLayout) findViewById(R.id.act_my_money_height), 2);
        tabSpacer = new View(this);
        int height = DensityUtils.measureView(tabLayout, 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        tabSpacer.setLayoutParams(params);
        tabHeadLayout.addView(tabSpacer);

        totalPriceText = (TextView) findViewById(R.id.act_my_money_TotalProductPriceStr);
        earningsText = (TextView) findViewById(R.id.fragment_wallet_earnings);
        walletSumText = (TextView) findViewById(R.id.fragment_wallet_sum);

        Intent intent = getIntent();
        // Values from the launching intent appear at once, and loadWalletAssets replaces them when
        // its response arrives.
        totalPriceText.setText(intent.getStringExtra("TotalProductPriceStr"));
        walletSumText.setText(StringUtils.formatNumber(intent.getStringExtra("CurrentProductPrice"), 2, intent.getStringExtra("CurrentProductPrice")) + "元");
        earningsText.setText(StringUtils.formatNumber(intent.getStringExtra("RegularProductPrice"), 2, intent.getStringExtra("RegularProductPrice")) + "元");

        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.page_tab1)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.page_tab2)));
        products = new ArrayList<>();
        productAdapter = new ProductAdapter(this, products);
        redeemProducts = new ArrayList<>();
        redeemAdapter = new RedeemProductAdapter(this, redeemProducts);
        // The list starts on the product adapter, which matches currentType = typeProduct and tab
        // 0.
        productList.setAdapter(productAdapter);
        productList.setOnItemClickListener(this);
        tabLayout.setOnTabSelectedListener(this);
        refreshScrollView.setOnRefreshListener(this);
        refreshScrollView.setOnScrollListener(this);
        loadList(currentType);
        loadWalletAssets();
    }

    private void loadWalletAssets()
    {
        Map<String, String> params = new HashMap<>();
        // The body carries one fixed parameter, with the user's token passed alongside it.
        params.put("a", "2");
        new TLHttpRequestData("GetWalletAssets", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken())
        {
            @Override
            public void showResult(Object result)
            {
                handleResult((String) result);
            }

            public void handleResult(String result)
            {
                // Each successful response overwrites all three summary texts with the server's
                // values.
                GetWalletAssets assets = JsonUtils.fromJson(result, GetWalletAssets.class);
                totalPriceText.setText(assets.getTotalProductPriceStr());
                walletSumText.setText(StringUtils.formatNumber(assets.getCurrentProductPrice(), 2, assets.getCurrentProductPrice()) + "元");
                earningsText.setText(StringUtils.formatNumber(assets.getRegularProductPrice(), 2, assets.getRegularProductPrice()) + "元");
            }

            @Override
            public void showError(APIBean apiBean)
            {
                // Only the error text is shown; the summary keeps its previous values.
                ToastUtils.show(apiBean.getES());
            }
        };
    }

    private void loadList(int type)
    {
        // Any value other than typeProduct loads redeemed products.
        if (type == typeProduct)
            loadProducts();
        else
            loadRedeemProducts();
    }

    private void loadProducts()
    {
        Map<String, String> params = new HashMap<>();
        // With pageIndex reset to 1 on every reload path, each reload asks for the first page of
        // up to 100 rows.
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", "100");
        new TLHttpRequestData("InvestProductTypeList", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken())
        {
            @Override
            public void showResult(Object result)
            {
                handleResult((String) result);
            }

            public void handleResult(String result)
            {
                HttpData<GetMyProduct> items = JsonUtils.fromJson(result, new TypeToken<HttpData<GetMyProduct>>()
                {
                }.getType());
                // pageIndex advances even when the returned grid is empty.
                pageIndex++;
                refreshScrollView.onRefreshComplete();
                List<GetMyProduct> list = items.getGrid();
                // New rows are appended to products, the list given to the adapter's constructor,
                // before notifyDataSetChanged runs. The empty text shows only when the whole list
                // is still empty after appending, so earlier rows keep it hidden.
                if (list != null && list.size() > 0)
                    products.addAll(list);
                if (products != null && products.size() > 0)
                {
                    emptyText.setVisibility(View.GONE);
                    productList.setVisibility(View.VISIBLE);
                }
                else
                {
                    emptyText.setVisibility(View.VISIBLE);
                    productList.setVisibility(View.GONE);
                }
                productAdapter.notifyDataSetChanged();
            }

            // Every failure path also ends the refresh indicator so the pull gesture can be used
            // again.
            @Override
            public void showEmpty(String message)
            {
                super.showEmpty(message);
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void showNoNetWork()
            {
                super.showNoNetWork();
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void showError(APIBean apiBean)
            {
                ToastUtils.makeText(MyProductAct.this, apiBean.getES());
                refreshScrollView.onRefreshComplete();
            }
        };
    }

    private void loadRedeemProducts()
    {
        Map<String, String> params = new HashMap<>();
        params.put("PageIndex", pageIndex + "");
        params.put("PageSize", "100");
        new TLHttpRequestData("RedeemProductTypeList", JsonUtils.toJson(params), this, false, FJWApplication.getInstance().getUser().getToken())
        {
            @Override
            public void showResult(Object result)
            {
                handleResult((String) result);
            }

            public void handleResult(String result)
            {
                HttpData<GetMyRedeemProduct> items = JsonUtils.fromJson(result, new TypeToken<HttpData<GetMyRedeemProduct>>()
                {
                }.getType());
                pageIndex++;
                refreshScrollView.onRefreshComplete();
                List<GetMyRedeemProduct> list = items.getGrid();
                // Unlike the product path, visibility here depends only on this response: an empty
                // page shows the empty text even if earlier rows exist.
                if (list != null && list.size() > 0)
                {
                    emptyText.setVisibility(View.GONE);
                    productList.setVisibility(View.VISIBLE);
                    redeemProducts.addAll(list);
                }
                else
                {
                    emptyText.setVisibility(View.VISIBLE);
                    productList.setVisibility(View.GONE);
                }
                redeemAdapter.notifyDataSetChanged();
            }

            @Override
            public void showNoNetWork()
            {
                super.showNoNetWork();
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void showEmpty(String message)
            {
                super.showEmpty(message);
                refreshScrollView.onRefreshComplete();
            }

            @Override
            public void showError(APIBean apiBean)
            {
                ToastUtils.makeText(MyProductAct.this, apiBean.getES());
                refreshScrollView.onRefreshComplete();
            }
        };
    }

    @Override
    public void onClick(View v)
    {
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab)
    {
        // Position 0 selects held products; any other position selects redeemed products.
        currentType = tab.getPosition() == 0 ? typeProduct : typeRedeem;
        pageIndex = 1;
        // Both lists are emptied before the adapter swap, so the adapter that is swapped in starts
        // empty and the reload appends into it.
        products.clear();
        redeemProducts.clear();
        // Swapping the adapter on the same list view changes both the row layout and the data that
        // are shown.
        productList.setAdapter(currentType == typeProduct ? productAdapter : redeemAdapter);
        loadList(currentType);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab)
    {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        // Resets paging and empties both lists, notifying both adapters so the visible one redraws
        // empty at once, then reloads the summary and the current tab.
        pageIndex = 1;
        products.clear();
        redeemProducts.clear();
        productAdapter.notifyDataSetChanged();
        redeemAdapter.notifyDataSetChanged();
        loadWalletAssets();
        loadList(currentType);
    }


    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // A new intent reaching the running activity triggers the same reset and reload as a
        // pull-down; the new intent's extras are not read.
        if (refreshScrollView != null)
            onPullDownToRefresh(refreshScrollView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the list behind the current tab's adapter. Parent type id "1" opens the
        // ordinary detail screen, and "2" opens MyTerminalProduceAct with type 1 for held products
        // or type 2 for redeemed ones; other ids do nothing.
        if (currentType == typeProduct)
        {
            if (products.get(position).getProductTypeParentId().equals("1"))
            {
                Intent detailIntent = new Intent(this, ProductDetailAct.class);
                detailIntent.putExtra("data", products.get(position));
                startActivity(detailIntent);
            }
            else if ("2".equals(products.get(position).getProductTypeParentId()))
            {
                Intent terminalIntent = new Intent(this, MyTerminalProduceAct.class);
                terminalIntent.putExtra("data", products.get(position));
                terminalIntent.putExtra("type", 1);
                startActivity(terminalIntent);
            }
        }
        else
        {
            if (redeemProducts.get(position).getProductTypeParentId().equals("1"))
            {
                Intent redeem = new Intent(this, RedeemProductDetailAct.class);
                redeem.putExtra("data", redeemProducts.get(position));
                startActivity(redeem);
            }
            else if ("2".equals(redeemProducts.get(position).getProductTypeParentId()))
            {
                Intent terminalIntent = new Intent(this, MyTerminalProduceAct.class);
                terminalIntent.putExtra("data", redeemProducts.get(position));
                terminalIntent.putExtra("type", 2);
                startActivity(terminalIntent);
            }
        }
    }

    @Override
    public void onScroll(int scrollY)
    {
        // Pin the tab bar to the header once scrolled past the summary area, leaving a spacer in its place
        if (scrollY >= tabOffset)
        {
            // The parent check moves the views only once per crossing of the threshold instead of
            // on every scroll event.
            if (tabLayout.getParent() != tabHeadLayout)
            {
                // Each view is removed from its old parent before it is added to the new one,
                // because Android throws if a view that already has a parent is added elsewhere.
                tabFootLayout.removeView(tabLayout);
                tabHeadLayout.removeView(tabSpacer);
                tabFootLayout.addView(tabSpacer);
                tabHeadLayout.addView(tabLayout);
            }
        }
        else
        {
            // Below the threshold the swap is reversed: the tab bar goes back into the content
            // slot and the spacer returns to the header.
            if (tabLayout.getParent() != tabFootLayout)
            {
                tabHeadLayout.removeView(tabLayout);
                tabFootLayout.removeView(tabSpacer);
                tabHeadLayout.addView(tabSpacer);
                tabFootLayout.addView(tabLayout);
            }
        }
    }
}
