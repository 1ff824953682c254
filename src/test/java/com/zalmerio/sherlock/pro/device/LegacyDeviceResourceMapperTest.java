/*
 * A Robolectric test that loads the app's resources and checks the mapper for every DeviceModel
 * value, so a model added to the enum without its name, pictures or tips fails here. The second
 * test fixes the fallback: D1 resolves to the unknown-model name, while G1 resolves to its own.
 */
package com.zalmerio.sherlock.pro.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The binding screens pick each model's name, pictures and tips through the mapper; all must load. */
@RunWith(RobolectricTestRunner.class)
public class LegacyDeviceResourceMapperTest {

    @Test
    public void everyModelGetsResourcesThatLoad() {
        Context context = RuntimeEnvironment.getApplication();
        // Looping over values() means each new enum constant is checked without any change to this
        // test.
        for (DeviceModel model : DeviceModel.values()) {
            // getString and getDrawable throw Resources.NotFoundException for an id that does not
            // exist, so a bad id fails the test at the call. assertNotNull also covers a null
            // result.
            assertNotNull(context.getString(LegacyDeviceResourceMapper.getModelNameRes(model)));
            assertNotNull(context.getDrawable(LegacyDeviceResourceMapper.getBindImageRes(model)));
            assertNotNull(context.getDrawable(LegacyDeviceResourceMapper.getBindingImageRes(model)));
            assertNotNull(context.getDrawable(LegacyDeviceResourceMapper.getBoundImageRes(model)));
            assertNotNull(context.getString(LegacyDeviceResourceMapper.getBindingTipRes(model)));
            assertNotNull(context.getString(LegacyDeviceResourceMapper.getResetHintRes(model)));
        }
    }

    @Test
    public void modelsWithoutAnEntryFallBackToTheUnknownName() {
        Context context = RuntimeEnvironment.getApplication();
        // This compares the loaded text, not the resource ids, so any id whose text equals the
        // unknown-model string also passes.
        assertEquals(context.getString(R.string.device_model_unknown),
                context.getString(LegacyDeviceResourceMapper.getModelNameRes(DeviceModel.D1)));
        // G1 is the control case: a model with an entry must not fall back to the unknown name.
        assertEquals(context.getString(R.string.device_model_g1),
                context.getString(LegacyDeviceResourceMapper.getModelNameRes(DeviceModel.G1)));
    }
}
