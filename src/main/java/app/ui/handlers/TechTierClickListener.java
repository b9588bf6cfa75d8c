/*
 * Click handler for a tech-tree stage tab. It refuses a locked tier with a toast, or else switches
 * the activity to that tier and refreshes the tab, badge, title and list.
 */
package app.ui.handlers;

public final class TechTierClickListener implements android.view.View.OnClickListener {
    public final com.example.heartofindustry.TechTreeActivity activity;
    public final int tier;

    public TechTierClickListener(com.example.heartofindustry.TechTreeActivity techTreeActivity, int i) {
        this.activity = techTreeActivity;
        this.tier = i;
    }

    @Override
    public void onClick(android.view.View view) {
        // Tiers are indexed from 0 while stage counts from 1: with stage 2, tiers 0 and 1 are
        // open, and tier 2 needs 3, so it is refused.
        int requiredStage = this.tier + 1;
        if (requiredStage > this.activity.stage) {
            android.widget.Toast.makeText(this.activity, "需要解锁上一工业阶段内的全部技术才可解锁", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        // Clicking the tier that is already selected does nothing, so no redundant refresh runs.
        if (this.activity.stageIndex != this.tier) {
            this.activity.stageIndex = this.tier;
            this.activity.selectStageTab(this.tier);
            // The badge shows only on the highest unlocked tier, stage - 1; with stage 2 that is
            // tier 1.
            this.activity.stageBadgeView.setVisibility(this.tier == this.activity.stage - 1 ? android.view.View.VISIBLE : android.view.View.GONE);
            this.activity.updateStageTitle();
            this.activity.refreshTechList();
        }
    }
}
