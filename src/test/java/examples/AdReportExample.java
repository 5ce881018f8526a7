/*
 * Takes the ad-report manager through five adreport_type values in a single process. For each type
 * it prints which reporter class was chosen, makes the same register, purchase, role, user-id and
 * exit calls, and echoes what the reporter SDKs log. The meta-data is edited in place through
 * Robolectric's package manager before each round of manager init. The collector URL is stored
 * there too, pointing at a local CollectorServer, whose received bodies are printed after the uc
 * round only.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elsavia.service.SdkService;
import com.zenrotor.gamesdk.model.CustomPayParam;
import com.zenrotor.gamesdk.model.RoleInfo;
import com.zenrotor.gamesdk.poster.AdReportManager;
import com.zenrotor.gamesdk.poster.IAdReportApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import stubs.CollectorServer;

/** Ad reporting set up from the manifest's adreport_* meta-data, as its javadoc says. */
@RunWith(RobolectricTestRunner.class)
public class AdReportExample {

    /**
     * Only log lines under these tags count as reporter SDK output; all other tags are skipped.
     */
    private static final List<String> SDK_TAGS = Arrays.asList("EmptyAdReportImpl", "BaiduAction", "KuaiShouSdk", "AppLog");
    /**
     * Position in the captured log up to which lines have already been looked at. The log is never
     * reset here, so each round prints only the lines added since the previous round.
     */
    private int logsSeen = 0;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        CollectorServer collector = new CollectorServer();
        meta.putString(SdkService.COLLECTOR_URL_KEY, collector.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The manager is one per process: the app start with an empty type comes first.
        for (String type : new String[] {"", "uc", "toutiao", "kuaishou", "baidu"}) {
            meta.putString("adreport_type", type);
            meta.putString("adreport_aid", "4455667");
            meta.putString("adreport_appname", "demogame");
            // Only the type and channel change between rounds. The empty type gets the channel
            // example_none.
            meta.putString("adreport_channel", "example_" + (type.isEmpty() ? "none" : type));
            AdReportManager manager = AdReportManager.getInstance();
            // Application-level init runs before activity-level init, and both run again each
            // round so they read the updated meta-data.
            manager.initOnApplicationOncreate(app);
            manager.init(activity);
            IAdReportApi api = manager.getAdReportApi();
            System.out.println("== adreport_type=\"" + type + "\": reporter " + api.getClass().getSimpleName());

            CustomPayParam pay = new CustomPayParam();
            pay.setProduct_id("gem60");
            pay.setProduct_name("60 gems");
            pay.setProduct_desc("a pouch of gems");
            pay.setProduct_price(6f);
            // The 60 gems product at 6.0 is handed to the manager before the purchase report is
            // made.
            manager.setPayParam(pay);
            api.setRegister("phone", true);
            api.setPurchase(true);
            // Two role reports: event 2 at level 1, then event 3 at level 10.
            api.submitRole(role(2, 1));
            api.submitRole(role(3, 10));
            api.setUserUniqueID("uid-1");
            api.exit();

            printSdkLogs();
            if (type.equals("uc")) {
                String body;
                // Prints bodies until take returns null within its 1000 wait.
                while ((body = collector.take(1000)) != null) {
                    System.out.println("  collector received: " + body);
                }
            }
        }
        collector.stop();
    }

    private void printSdkLogs() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Advances logsSeen past every line it looks at, whether or not the tag matches, so no
        // line is examined twice.
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem item = logs.get(logsSeen);
            if (SDK_TAGS.contains(item.tag)) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
    }

    /**
     * Only the event and level vary between calls; the role id and name stay fixed.
     */
    private static RoleInfo role(int event, int level) {
        RoleInfo role = new RoleInfo();
        role.setEvent(event);
        role.setRole_id("role-7");
        role.setRole_name("Aria");
        role.setRole_level(level);
        return role;
    }

}
