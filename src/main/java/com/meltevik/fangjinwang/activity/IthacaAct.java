/*
 * Shows the user's tickets on two swipeable pages, one TicketFragment per page, each told its
 * TicketType (1 or 2) through its arguments. The two tab buttons and the pager are kept in step: a
 * button click moves the pager, and a page change updates which button is selected. When the user
 * has a member record, a set of ticket ids stored under a phone-specific key is read and passed to
 * both fragments. Pausing the activity forwards the pause to both fragments.
 */
package com.meltevik.fangjinwang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.Adapter.FragmentListPagerAdapter;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.BaseFragment;
import com.meltevik.fangjinwang.application.FJWApplication;
import com.meltevik.fangjinwang.fragment.TicketFragment;
import com.meltevik.fangjinwang.utils.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.EventBus;

public class IthacaAct extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener
{
    private ViewPager viewPager;
    private TextView ticketTitle;
    private Button leftButton, rightButton;

    public static int ticketCode = 153;
    /**
     * Set to 1 or 2 by the tab buttons and passed to the history screen as TicketType.
     */
    private int ticketType = 1;
    private EventBus eventBus;
    private LinearLayout noDataLayout;
    private TextView noDataText;
    private TicketFragment leftFragment, rightFragment;
    private LinearLayout backLayout;
    /**
     * Stays null when the user has no member record, in which case both fragments receive a null
     * "ids" argument.
     */
    private HashSet<String> ticketIds;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_ithaca);
        setRootView(true);
        eventBus = EventBus.getDefault();
        initViews();
    }

    private void initViews()
    {
        viewPager = (ViewPager) findViewById(R.id.act_ithaca_viewpager);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        leftFragment = new TicketFragment();
        rightFragment = new TicketFragment();
        // The preference key joins TICKET_IDS_ with the member's phone, so each account on the
        // device has its own stored set.
        if (FJWApplication.getInstance().getUser().getMember() != null)
            ticketIds = PreferenceHelper.getInstance(this).getStringSet("TICKET_IDS_" + FJWApplication.getInstance().getUser().getMember().getPhone());
        // Both bundles carry the same ids set. Page 0 gets TicketType 1 and page 1 gets TicketType
        // 2, which matches the position + 1 mapping in onPageSelected.
        Bundle left = new Bundle();
        left.putInt("TicketType", 1);
        left.putSerializable("ids", ticketIds);
        Bundle right = new Bundle();
        right.putInt("TicketType", 2);
        right.putSerializable("ids", ticketIds);
        leftFragment.setArguments(left);
        rightFragment.setArguments(right);
        // The order of insertion fixes the page indices: the left fragment is page 0 and the right
        // fragment is page 1.
        fragments.add(leftFragment);
        fragments.add(rightFragment);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setOnPageChangeListener(this);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        leftButton = (Button) findViewById(R.id.btn_left);
        rightButton = (Button) findViewById(R.id.btn_right);
        ImageView more = (ImageView) findViewById(R.id.more);
        noDataLayout = (LinearLayout) findViewById(R.id.act_ithaca_nodata);
        noDataText = (TextView) findViewById(R.id.act_ithaca_nodata_text);
        more.setVisibility(View.VISIBLE);
        more.setImageResource(R.mipmap.icon_ticket_help);
        more.setOnClickListener(this);
        more.setOnClickListener(this);
        backLayout.setVisibility(View.VISIBLE);
        leftButton.setText("现金券");
        rightButton.setText("加息券");
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        // Selects the button for the initial type 1 without moving the pager, since a ViewPager
        // starts on page 0.
        updateTabs(ticketType);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // The pause is forwarded to both fragments, whether or not each one is the visible page.
        leftFragment.onHostPause();
        rightFragment.onHostPause();
    }

    private void updateTabs(int type)
    {
        // For type 1 or 2 exactly one button is selected; any other value deselects both.
        leftButton.setSelected(type == 1);
        rightButton.setSelected(type == 2);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_left:
                ticketType = 1;
                updateTabs(ticketType);
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // selects the same button again.
                viewPager.setCurrentItem(0);
                break;
            case R.id.btn_right:
                ticketType = 2;
                updateTabs(ticketType);
                viewPager.setCurrentItem(1);
                break;
            case R.id.more://帮助中心
                callWebActivity("http://www.finance-app.example/wx/more/coupon.html", "卡券帮助");
                break;
            // Opens the history screen for whichever ticket type is current.
            case R.id.history_text_id://历史券查看
                intent = new Intent(this, HistoryTicketAct.class);
                intent.putExtra("TicketType", ticketType);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(int position)
    {
        // Pages are numbered from 0 and ticket types from 1, so page 1 maps to type 2.
        updateTabs(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }


}
