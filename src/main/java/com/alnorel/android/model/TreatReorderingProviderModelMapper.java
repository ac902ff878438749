/*
 * Maps server provider objects to TreatReorderingProviderModel and hands each provider's
 * subscribed products to the injected product mapper. The single and list transforms share
 * mapProvider, so both reject null in the same way.
 */
package com.alnorel.android.model;

import com.alnorel.android.model.drs.TreatReorderingProduct;
import com.alnorel.android.model.drs.TreatReorderingProvider;

import java.util.ArrayList;
import java.util.List;

class TreatReorderingProviderModelMapper
        implements Mapper<TreatReorderingProvider, TreatReorderingProviderModel> {

    private final Mapper<TreatReorderingProduct, TreatReorderingProductModel> productModelMapper;

    @Override
    public TreatReorderingProviderModel transform(TreatReorderingProvider provider) {
        return mapProvider(provider);
    }

    /**
     * The product mapper is required because every mapped provider uses it.
     */
    TreatReorderingProviderModelMapper(
            Mapper<TreatReorderingProduct, TreatReorderingProductModel> productModelMapper) {

        if (productModelMapper == null) {
            throw new IllegalArgumentException("productModelMapper shouldn't be null");
        }
        this.productModelMapper = productModelMapper;
    }

    /**
     * The name is passed on as it is, and TreatReorderingProviderModel throws if it is null; the
     * product list comes from getSubscribedProducts, and the product mapper decides how null is
     * handled.
     */
    private TreatReorderingProviderModel mapProvider(TreatReorderingProvider provider) {
        if (provider == null) {
            throw new IllegalArgumentException("provider shouldn't be null");
        }
        return new TreatReorderingProviderModel(
                provider.name,
                productModelMapper.transform(provider.getSubscribedProducts())
        );
    }

    @Override
    public List<TreatReorderingProviderModel> transform(List<TreatReorderingProvider> treatReorderingProviders) {
        // A null list throws, and so does any null element, which aborts the whole call; otherwise
        // the output keeps the input's order.
        if (treatReorderingProviders == null) {
            throw new IllegalArgumentException("treatReorderingProviders shouldn't be null");
        }
        List<TreatReorderingProviderModel> treatReorderingProviderModels =
                new ArrayList<>(treatReorderingProviders.size());
        for (TreatReorderingProvider provider : treatReorderingProviders) {
            treatReorderingProviderModels.add(mapProvider(provider));
        }
        return treatReorderingProviderModels;
    }
}
