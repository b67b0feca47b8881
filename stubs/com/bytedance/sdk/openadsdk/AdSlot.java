// Stand-in for the ad SDK's ad request; keeps the express view size the placeholder is drawn at.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    final float expressViewWidth;
    final float expressViewHeight;

    AdSlot(float expressViewWidth, float expressViewHeight) {
        this.expressViewWidth = expressViewWidth;
        this.expressViewHeight = expressViewHeight;
    }

    public static class Builder {
        private float expressViewWidth;
        private float expressViewHeight;

        /**
         * The code id is dropped in this stub, unlike the ad SDK, where it names the ad placement
         * to load.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewWidth = width;
            expressViewHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(expressViewWidth, expressViewHeight);
        }
    }
}
