package newstructure.models;

/**
 * The "ads_model" object of the remote configuration; no value of it is read.
 */
public class AdsModel {
}
