/*
 * Fills the production line activity from a response whose data is a JSON array of line objects,
 * replacing activity.lines and refreshing the list. An unsuccessful, empty or unparsable response
 * shows the empty state instead.
 */
package app.ui.handlers;

import com.example.heartofindustry.ProductionLineActivity;

import java.util.ArrayList;

public final class  ProductionLinesLoadTask implements Runnable {
  public final ProductionLineActivity activity;
  public final ApiResponse r;

  public ProductionLinesLoadTask(ProductionLineActivity activity, ApiResponse r) {
    this.activity = activity;
    this.r = r;
  }

  @Override
  public final void run() {
    android.util.Log.d("LineDebug", "API: success=" + r.isSuccess() + ", hasData=" + r.hasData());
    if (r.isSuccess() && r.hasData()) {
      try {
        org.json.JSONArray arr = new org.json.JSONArray(r.data);
        android.util.Log.d("LineDebug", "got " + arr.length() + " lines");
        ArrayList<ProductionLine> list = new ArrayList<>();
        for (int i = 0; i < arr.length(); i++) {
          // fromJson catches its own errors, so only a non-object element or bad array text
          // reaches the catch below.
          ProductionLine line = ProductionLine.fromJson(arr.getJSONObject(i));
          list.add(line);
        }
        // The list is replaced only after every element is parsed, so a failure midway leaves the
        // previous lines in place.
        activity.lines = list;
        if (!list.isEmpty()) {
          android.util.Log.d("LineDebug", "first line: id=" + list.get(0).id + ", name=" + list.get(0).getName());
        }
        activity.refreshLineList();
      } catch (Exception e) {
        android.util.Log.e("LineDebug", "parse error", e);
        activity.setEmptyVisible(true);
      }
    } else {
      android.util.Log.e("LineDebug", "API failed: code=" + r.code + " msg=" + r.message);
      activity.setEmptyVisible(true);
    }
  }}
