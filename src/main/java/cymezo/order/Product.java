package cymezo.order;

/**
 * A product that the game sells, under the pay channel id that buys it.
 */
public class Product {
    public int channelId;
    public String name;
    public double price;

    public double getPrice() {
        return price;
    }
}
