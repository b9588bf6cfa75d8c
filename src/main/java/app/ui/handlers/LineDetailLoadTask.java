/*
 * Handles the production line list response for ProductionLineDetailActivity. It parses the data
 * as a JSON array, finds the first line whose id equals activity.lineId and passes it to
 * showLineDetail. A missing line, a parse error or a failed response each end in a toast instead,
 * with debug logging along the way.
 */
package app.ui.handlers;

import android.util.Log;
import android.widget.Toast;

import com.example.heartofindustry.ProductionLineDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final
class LineDetailLoadTask implements Runnable {
    public final ProductionLineDetailActivity activity;
    public final ApiResponse response;

    public LineDetailLoadTask(ProductionLineDetailActivity activity, ApiResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void run() {
        Log.d("LineDetailDebug", "API success=" + response.isSuccess() + ", hasData=" + response.hasData());
        String message;
        if (response.isSuccess() && response.hasData()) {
            try {
                JSONArray lines = new JSONArray(response.data);
                Log.d("LineDetailDebug", "got " + lines.length() + " lines, looking for lineId=" + activity.lineId);
                for (int i = 0; i < lines.length(); i++) {
                    JSONObject line = lines.getJSONObject(i);
                    // match by id, falling back to lineId and then productGroup
                    long id = line.optLong("id", line.optLong("lineId", line.optLong("productGroup", 0L)));
                    Log.d("LineDetailDebug", "  line[" + i + "] id=" + id + " prodGroup=" + line.opt("productGroup"));
                    if (id == activity.lineId) {
                        activity.showLineDetail(line);
                        return;
                    }
                }
                Toast.makeText(activity, "未找到产线数据", Toast.LENGTH_SHORT).show();
                // Returns here because message is only assigned on the failure paths below.
                return;
            } catch (Exception e) {
                Log.e("LineDetailDebug", "parse error", e);
                message = "解析失败: " + e.getMessage();
            }
        } else {
            message = "加载失败: " + response.message;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
