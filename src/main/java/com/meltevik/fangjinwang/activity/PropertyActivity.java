/*
 * Shows the user's total assets as three two-slice ring charts: invested amount vs balance, demand
 * vs fixed products, and received vs pending income. Each chart is first drawn as an all-grey
 * placeholder split 0 to 100 with zero-amount labels. The total-assets request then goes out with
 * the login token. setupChart configures a chart's look and passes the values to fillChartData,
 * which builds the data set and redraws. splitRatio turns two amounts into their shares of the
 * sum.
 */
package com.meltevik.fangjinwang.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.app.library.widget.TitleBar;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.meltevik.fangjinwang.R;
import com.meltevik.fangjinwang.application.BaseActivity;
import com.meltevik.fangjinwang.application.FJWApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 总资产
 *
 */
public class PropertyActivity extends BaseActivity implements
        OnChartValueSelectedListener {

    TextView totalAccountView;

    TextView investView;

    TextView totalIncomeView;

    PieChart totalChart;

    PieChart productChart;

    PieChart incomeChart;

    TextView investedAmountView,balanceAmountView,currentProductView,regularProductView,receivedIncomeView,pendingIncomeView;

    /**
     * These are plain RGB values with no alpha byte; fillChartData rebuilds every colour through
     * Color.rgb, so they still draw opaque.
     */
    int colorLeft, colorRight;
    private int grayColor;
    private ListView listView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_property);
        setRootView(true);
        colorLeft = 0x55B8FC;
        colorRight = 0xFE6367;
        // Used for both slices of every placeholder chart, so each ring looks like a single grey
        // circle until real values arrive.
        grayColor = getResources().getColor(R.color.pie_gray);

        TitleBar titleBar = (TitleBar) findViewById(R.id.app_title);
        titleBar.setTitle("总资产");
        titleBar.setLeftButton(R.mipmap.icon_back_gray, new PropertyBackClickListener(this));

        initViews();
    }

    private void initViews() {
        totalChart = (PieChart)findViewById(R.id.chart1);
        productChart = (PieChart)findViewById(R.id.chart2);
        incomeChart = (PieChart)findViewById(R.id.chart3);
        totalAccountView = (TextView)findViewById(R.id.acr_property_TotalAccount);
        investView = (TextView)findViewById(R.id.acr_property_invest);
        totalIncomeView = (TextView)findViewById(R.id.acr_property_TotalIncomeStr);
        investedAmountView = (TextView)findViewById(R.id.acr_property_amount1);
        balanceAmountView = (TextView)findViewById(R.id.acr_property_amount2);
        currentProductView = (TextView)findViewById(R.id.acr_property_amount3);
        regularProductView = (TextView)findViewById(R.id.acr_property_amount4);
        receivedIncomeView = (TextView)findViewById(R.id.acr_property_amount5);
        pendingIncomeView = (TextView)findViewById(R.id.acr_property_amount6);
        // Values 0 and 100 fill the whole ring with the second slice, and both labels show 0.0
        // yuan.
        setupChart(0, 100,"在投金额："+"0.0"+"元","账户余额："+"0.0"+"元",totalChart,grayColor,grayColor);
        setupChart(0, 100,"活期产品："+"0.0"+"元","定期产品："+"0.0"+"元",productChart,grayColor,grayColor);
        setupChart(0, 100,"已到账："+"0.0"+"元","未到账："+"0.0"+"元",incomeChart,grayColor,grayColor);
        loadTotalAssets();
    }

    private void loadTotalAssets() {
        new HashMap<String, String>().put("", "");
        // Requests "GetTotalAssets" with no body; getLoginUser() is dereferenced, so a user must
        // be logged in.
        new PropertyTotalAssetsRequest(this,"GetTotalAssets", null, this, false,
                FJWApplication.getInstance().getLoginUser().getToken());
    }

    /**
     * Returns each value's fraction of the sum, e.g. 30 and 70 give {0.3, 0.7}. If both are 0,
     * both fractions are NaN.
     */
    final double[] splitRatio(double value1, double value2) {
        return new double[]{value1 / (value1 + value2), value2 / (value1 + value2)};
    }

    /**
     * Sets up the hole, rotation, tap highlighting and listener, loads data through fillChartData,
     * and then starts the entry animation. The order matters: the animation runs on the data just
     * set.
     */
    final void setupChart(float value1, float value2,
                          String text1, String text2,
                          PieChart chart, int color1, int color2) {

        // Slices are sized by their share of the total, so only the ratio of value1 to value2
        // matters.
        chart.setUsePercentValues(true);
        chart.setDescription("");

        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setDrawHoleEnabled(true);

        chart.setHoleColor(Color.WHITE);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(30f);
        chart.setTransparentCircleRadius(30f);

        chart.setDrawCenterText(true);
        chart.setRotationAngle(0);
        chart.setDrawSliceText(false);
        chart.setRotationAngle(270);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        chart.setOnChartValueSelectedListener(this);
        fillChartData(value1, value2,
                text1, text2,
                chart, color1, color2);
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_CENTER);
        l.setXEntrySpace(6f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        l.setEnabled(false);


    }

    private void fillChartData(float value1, float value2,
                               String text1, String text2, PieChart chart, int color1, int color2) {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each Entry's second argument is its x-index, pairing value1 with text1 and value2 with
        // text2.
        yVals1.add(new Entry(value1, 0));
        yVals1.add(new Entry(value2, 1));

        ArrayList<String> xVals = new ArrayList<String>();

        xVals.add(text1);
        xVals.add(text2);

        PieDataSet dataSet = new PieDataSet(yVals1, "");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Rebuilding from the red, green and blue channels forces full alpha and discards any
        // alpha in the input colour.
        colors.add(Color.rgb(Color.red(color1), Color.green(color1), Color.blue(color1)));
        colors.add(Color.rgb(Color.red(color2), Color.green(color2), Color.blue(color2)));


        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);
        chart.setData(data);
        // Clears any slice left highlighted from earlier data.
        chart.highlightValues(null);
        chart.setDrawHoleEnabled(true);

        // Turns off the per-slice percentage text, so the percent formatter set above is not
        // drawn.
        for (IDataSet<?> set : chart.getData().getDataSets()) {
            set.setDrawValues(false);
        }


        chart.invalidate();
    }


    /**
     * Slice taps are highlighted, but selecting or clearing a slice triggers no further action.
     */
    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

}
