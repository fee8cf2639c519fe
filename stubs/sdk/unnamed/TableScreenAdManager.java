// Stands in for the Talnobex (InsightVision) ad SDK, whose internal classes the sources name in package unnamed:
// TableScreenAdManager, which shows a table-screen (interstitial) ad in TableScreenActivity and
// passes on its events.
package unnamed;

import com.talnobex.insightvision.openadsdk.api.listener.ITemplateInteractionListener;
import com.talnobex.insightvision.openadsdk.template.rendering.table.activity.TableScreenActivity;

public class TableScreenAdManager extends FullScreenAdManager<ITemplateInteractionListener> {
    private static final TableScreenAdManager INSTANCE = new TableScreenAdManager();

    private TableScreenAdManager() {
        super(TableScreenActivity.class);
    }

    public static TableScreenAdManager getInstance() {
        return INSTANCE;
    }
}
