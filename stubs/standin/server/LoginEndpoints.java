// Stand-in for the app server's one-key and WeChat login endpoints (part of standin.server.StandInServer). The
// server hands the one-key token to the operator's sign-in service and the WeChat code to WeChat's; neither
// service is here, so both endpoints refuse every token and code with a message: no token or code is accepted.
package standin.server;

import static standin.server.StandInServer.fail;
import static standin.server.StandInServer.string;

import java.util.ArrayList;
import java.util.List;

/**
 * POST api/login/oneKey {token}: refused, 1101 "一键登录认证服务不可用，请使用其他方式登录";
 * POST api/login/wechat {code}: refused, 1102 "微信登录服务不可用，请使用其他方式登录".
 * Each keeps what it was asked with, in order.
 */
public final class LoginEndpoints {
    private static final List<String> oneKeyTokens = new ArrayList<>();
    private static final List<String> wechatCodes = new ArrayList<>();

    private LoginEndpoints() {
    }

    static void register() {
        StandInServer.route("POST", "/api/login/oneKey", r -> {
            oneKeyTokens.add(string(r.body, "token"));
            return fail(1101, "一键登录认证服务不可用，请使用其他方式登录");
        });
        StandInServer.route("POST", "/api/login/wechat", r -> {
            wechatCodes.add(string(r.body, "code"));
            return fail(1102, "微信登录服务不可用，请使用其他方式登录");
        });
    }

    /** The one-key tokens the server was asked with. */
    public static synchronized List<String> oneKeyTokens() {
        return new ArrayList<>(oneKeyTokens);
    }

    /** The WeChat codes the server was asked with. */
    public static synchronized List<String> wechatCodes() {
        return new ArrayList<>(wechatCodes);
    }
}
