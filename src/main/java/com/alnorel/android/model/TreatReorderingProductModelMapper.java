package com.alnorel.android.model;

import com.alnorel.android.helpers.TimestampHelper;
import com.alnorel.android.model.drs.TreatReorderingProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts server products to display models. A null product or a null list throws instead of
 * being skipped.
 */
class TreatReorderingProductModelMapper implements Mapper<TreatReorderingProduct, TreatReorderingProductModel> {

    @Override
    public TreatReorderingProductModel transform(TreatReorderingProduct product) {
        return mapProduct(product);
    }

    /**
     * The state string goes through State.fromValue, so an unknown state throws. The delivery date
     * is passed on exactly as the parser returns it, with no fallback to the current time. The
     * server sends no size name, price or currency, so those stay null.
     */
    private static TreatReorderingProductModel mapProduct(TreatReorderingProduct product) {
        if (product == null) {
            throw new IllegalArgumentException("product shouldn't be null");
        }
        return new TreatReorderingProductModel(
                product.title,
                product.quantity,
                TreatReorderingProductModel.State.fromValue(product.state),
                product.drsSettingPage,
                TimestampHelper.parseServerDate(product.estimatedDeliveryDate),
                product.largeImage,
                null,
                null,
                null);
    }

    @Override
    public List<TreatReorderingProductModel> transform(List<TreatReorderingProduct> treatReorderingProducts) {
        if (treatReorderingProducts == null) {
            throw new IllegalArgumentException("treatReorderingProducts shouldn't be null");
        }
        // A null element throws in mapProduct and aborts the whole list.
        List<TreatReorderingProductModel> treatReorderingProductModels =
                new ArrayList<>(treatReorderingProducts.size());
        for (TreatReorderingProduct product : treatReorderingProducts) {
            treatReorderingProductModels.add(mapProduct(product));
        }
        return treatReorderingProductModels;
    }
}
