// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.AdSlot: an ad service, so this plain stand-in
// only holds the request the app builds.
package com.bytedance.sdk.openadsdk;

/**
 * Holds only the three builder setters the app calls and exposes no getter, whereas the SDK's
 * AdSlot also offers getters such as getCodeId.
 */
public class AdSlot {
    private final String codeId;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final int imageWidth;
    private final int imageHeight;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressViewWidth = builder.expressViewWidth;
        expressViewHeight = builder.expressViewHeight;
        imageWidth = builder.imageWidth;
        imageHeight = builder.imageHeight;
    }

    public static class Builder {
        private String codeId;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imageWidth;
        private int imageHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            imageWidth = width;
            imageHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
