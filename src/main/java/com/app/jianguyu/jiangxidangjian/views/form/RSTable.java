/*
 * Builds a table of label/value cell pairs from Column descriptions, packing columns into
 * TableRows by weight and alternating row backgrounds. addRows rebuilds the whole table and calls
 * addCell for each column. addCell appends a label, a separator and a value view, and records the
 * value view by column key so setCellText can change it later. Scrollable value cells get
 * touchListener so a scrolling parent does not take their drags.
 */
package com.app.jianguyu.jiangxidangjian.views.form;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.app.jianguyu.jiangxidangjian.photo.R;
import com.evverio.component.utils.DimenUtils;

/**
 * 表格
 */
public class RSTable extends TableLayout {

    /**
     * On down and move, tells the parent chain not to intercept, so a scrollable cell keeps the
     * gesture. On up, it hands interception back. Returning false lets the TextView's own movement
     * method still handle the event.
     */
    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener touchListener = (view, motionEvent) -> handleTouch(view, motionEvent);
    /**
     * Value views by column key; a later cell with the same key replaces the earlier entry.
     */
    private ArrayMap<String, TextView> cells;
    private int cellPadding;

    public RSTable(Context context) {
        this(context, null);
    }

    public RSTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.cells = new ArrayMap<>();

        // Base spacing of 5dp in pixels. Cells use twice this at the sides and three times it
        // above and below: at density 2 that is 10px, so 20px and 30px.
        this.cellPadding = (int) DimenUtils.dpToPxFloat(context, 5);
    }

    private static boolean handleTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
        }
        else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    /**
     * A column joins the current row only if the row is non-empty and the pair's total weight
     * still fits in weightSum. Otherwise it starts a new row. Example with weightSum 4 and three
     * columns of weight 1+1: column 1 opens row 1 (width 2), column 2 fits (width 4), and column 3
     * would make 6, so it opens row 2. A column heavier than weightSum still gets a row of its
     * own.
     */
    public void addRows(int weightSum, Column... columns) {
        removeAllViews();
        int rowWidth = 0;
        LayoutParams tableLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        TableRow tableRow = null;
        int index = 0;
        for (Column column : columns) {
            if (column.valueWeight + column.labelWeight + rowWidth <= weightSum &&
                    rowWidth != 0) {
                rowWidth += column.valueWeight + column.labelWeight;
                View lineView = new View(getContext());
                TableRow.LayoutParams lineLayoutParams = new TableRow.LayoutParams(1, TableRow.LayoutParams.MATCH_PARENT);
                lineView.setBackgroundColor(Color.parseColor("#cccccc"));
                tableRow.addView(lineView, lineLayoutParams);
                addCell(tableRow, column);
            }
            else {
                rowWidth = column.valueWeight + column.labelWeight;
                tableRow = new TableRow(getContext());
                tableRow.setGravity(Gravity.CENTER);
                tableRow.setWeightSum(weightSum);
                index++;
                // index counts rows, not columns. Even rows get the double background. An odd row
                // gets the last background only when the row count equals the column count,
                // meaning each column took its own row; otherwise it gets the single background.
                tableRow.setBackgroundResource(index % 2 == 0 ? R.drawable.bg_rs_table_item_double :
                        index == columns.length ? R.drawable.bg_rs_table_item_last : R.drawable.bg_rs_table_item_single);
                addView(tableRow, tableLayoutParams);
                addCell(tableRow, column);
            }
        }
        // A final odd-numbered row is switched to the last background; a final even row keeps the
        // double one.
        if (tableRow != null && index % 2 != 0) {
            tableRow.setBackgroundResource(R.drawable.bg_rs_table_item_last);
        }
    }

    public void addCell(TableRow tableRow, Column column) {
        // 标签
        TextView label = new TextView(getContext());
        // Zero width with a weight lets the row split its width by labelWeight and valueWeight.
        TableRow.LayoutParams labelParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        labelParams.weight = column.labelWeight;
        tableRow.addView(label, labelParams);

        label.setText(column.label);
        label.setGravity(Gravity.CENTER);
        label.setPadding(cellPadding * 2, cellPadding * 3, cellPadding * 2, cellPadding * 3);
        label.setTextColor(Color.parseColor("#999999"));
        label.setTextSize(13);

        // 中间的分隔线
        View lineView = new View(getContext());
        TableRow.LayoutParams lineLayoutParams = new TableRow.LayoutParams(1, TableRow.LayoutParams.MATCH_PARENT);
        lineView.setBackgroundColor(Color.parseColor("#cccccc"));
        tableRow.addView(lineView, lineLayoutParams);

        // 值
        TextView value = new TextView(getContext());
        value.setGravity(Gravity.CENTER);
        value.setPadding(cellPadding * 2, cellPadding * 3, cellPadding * 2, cellPadding * 3);
        value.setTextColor(Color.parseColor("#333333"));
        value.setTextSize(13);
        // 如果内容过长，可滚动
        if (column.scrollable) {
            value.setMovementMethod(ScrollingMovementMethod.getInstance());
            // maxLines is 0 unless the Column's setMaxLines was called.
            value.setMaxLines(column.maxLines);
            value.setOnTouchListener(touchListener);
        }

        TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        valueParams.weight = column.valueWeight;
        tableRow.addView(value, valueParams);

        value.setText(column.value);

        cells.put(column.key, value);
    }

    public RSTable setCellText(String key, String text) {
        TextView textView = cells.get(key);
        // Keys with no cell are ignored.
        if (textView != null) {
            textView.setText(text);
        }
        return this;
    }

    /**
     * Both constructors give labelWeight 1 and an empty value. A pair built with valueWeight 2
     * therefore takes 3 units of the table's weightSum.
     */
    public static final class Column {
        String label, value, key;
        int labelWeight, valueWeight;
        public boolean scrollable;
        public int maxLines;

        public Column(String label, String key) {
            this.labelWeight = 1;
            this.label = label;
            this.value = "";
            this.key = key;
            this.valueWeight = 1;
        }

        public Column(String label, String key, int valueWeight) {
            this.labelWeight = 1;
            this.label = label;
            this.value = "";
            this.key = key;
            this.valueWeight = valueWeight;
        }

        public Column setScrollable(boolean scrollable) {
            this.scrollable = scrollable;
            return this;
        }

        public Column setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }
    }
}
