package proxy;

import java.net.ProxySelector;

public final class ProxySettings {
    public static ProxySelector selector = ProxySelector.getDefault();
}
