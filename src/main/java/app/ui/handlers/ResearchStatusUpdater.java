/*
 * Shows a toast with a research's remaining time on the tech tree screen, then refreshes tech
 * points and progress.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.example.heartofindustry.TechTreeActivity;

public final class ResearchStatusUpdater implements Runnable {
    public final TechTreeActivity activity;
    public final long durationSeconds;
    public final String techName;

    @Override
    public final void run() {
        String message;
        // Zero or negative time shows the plain in-progress text.
        if (durationSeconds > 0) {
            String str = " 研究中，剩余 ";
            // An hour or more shows hours and minutes and drops seconds: 3725 s gives 1 h 2 min.
            // Under a minute shows seconds only, such as 45 s. Anything in between shows minutes
            // and seconds: 125 s gives 2 min 5 s.
            if (durationSeconds >= 3600) {
                StringBuilder startBuilder = new StringBuilder(techName).append(str);
                startBuilder.append(durationSeconds / 3600);
                startBuilder.append("时");
                startBuilder.append((durationSeconds % 3600) / 60);
                startBuilder.append("分");
                message = startBuilder.toString();
            } else if (durationSeconds < 60) {
                message = techName + str + durationSeconds + "秒";
            } else {
                StringBuilder startBuilder2 = new StringBuilder(techName).append(str);
                startBuilder2.append(durationSeconds / 60);
                startBuilder2.append("分");
                startBuilder2.append(durationSeconds % 60);
                startBuilder2.append("秒");
                message = startBuilder2.toString();
            }
        } else {
            message = techName + " 研究中...";
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // Both refreshes run after the toast, whichever message was built.
        activity.loadTechPoints();
        activity.loadProgress();
    }

    public ResearchStatusUpdater(TechTreeActivity activity, long durationSeconds, String techName) {
        this.activity = activity;
        this.durationSeconds = durationSeconds;
        this.techName = techName;
    }
}
