/*
 * Applies the reputation score from a response to the trade fragment's field and text view. The
 * data may be a plain integer or a JSON object with reputationScore. An unsuccessful response
 * shows 0 and leaves fragment.reputation unchanged.
 */
package app.ui.handlers;

public final class  ReputationLoadTask implements Runnable {
  public final TradeFragment fragment;
  public final ApiResponse resp;

  public ReputationLoadTask(TradeFragment fragment, ApiResponse resp) {
    this.fragment = fragment;
    this.resp = resp;
  }

  @Override
  public final void run() {
    if (resp.isSuccess() && resp.hasData()) {
      try {
        String data = resp.data;
        int score = 0;
        try {
          // "85" parses directly and {"reputationScore":85} takes the JSON path; text that is
          // neither leaves the score at 0, which is still stored and shown.
          score = Integer.parseInt(data);
        } catch (NumberFormatException nfe) {
          // 不是纯数字，尝试解析为JSON
          try {
            org.json.JSONObject obj = new org.json.JSONObject(data);
            score = obj.optInt("reputationScore", 0);
          } catch (Exception e2) {
            android.util.Log.e("TradeFragment", "parse reputation score error", e2);
          }
        }
        android.util.Log.d("TradeFragment", "reputation score: " + score);
        fragment.reputation = score;
        if (fragment.reputationScore != null) fragment.reputationScore.setText(String.valueOf(score));
      } catch (Exception e) {
        android.util.Log.e("TradeFragment", "parse reputation score error", e);
        if (fragment.reputationScore != null) fragment.reputationScore.setText("0");
      }
    } else {
      if (fragment.reputationScore != null) fragment.reputationScore.setText("0");
    }
  }}
