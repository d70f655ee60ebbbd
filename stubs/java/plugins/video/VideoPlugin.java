// Stand-in for the video meeting plug-ins that RePlugin loads in the real app (HstPlugin, XYLinkPlugin,
// DaHuaPlugin): each registers its CC component, as a loaded plug-in does; its engine starts at once
// and its room, home or call screen is VideoPluginActivity, which shows what it was asked to open. No
// video service is reached.
package plugins.video;

import android.content.Intent;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.CCUtil;
import com.billy.cc.core.component.IComponent;

import java.util.Map;

public class VideoPlugin implements IComponent {
    private final String name;
    private final String startAction;
    private final String screenAction;

    private VideoPlugin(String name, String startAction, String screenAction) {
        this.name = name;
        this.startAction = startAction;
        this.screenAction = screenAction;
    }

    /** The plug-ins the host carries, registered when RePlugin starts. */
    public static void registerAll() {
        CC.registerComponent(new VideoPlugin("HstPlugin", "init", "enterRoom"));
        CC.registerComponent(new VideoPlugin("XYLinkPlugin", "init", "home"));
        CC.registerComponent(new VideoPlugin("DaHuaPlugin", "start", "callVideo"));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean onCall(CC cc) {
        String action = cc.getActionName();
        if (screenAction.equals(action)) {
            StringBuilder text = new StringBuilder(name).append(' ').append(action);
            for (Map.Entry<String, Object> param : cc.getParams().entrySet()) {
                if (!param.getKey().contains("pwd")) {
                    text.append('\n').append(param.getKey()).append(": ").append(param.getValue());
                }
            }
            Intent intent = CCUtil.createNavigateIntent(cc, VideoPluginActivity.class);
            intent.putExtra(VideoPluginActivity.EXTRA_TEXT, text.toString());
            cc.getContext().startActivity(intent);
        } else if (!startAction.equals(action)) {
            CC.sendCCResult(cc.getCallId(), CCResult.errorUnsupportedActionName());
            return false;
        }
        CC.sendCCResult(cc.getCallId(), CCResult.success());
        return false;
    }
}
