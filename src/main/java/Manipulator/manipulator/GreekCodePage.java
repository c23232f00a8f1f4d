package Manipulator.manipulator;

class GreekCodePage extends CodePageTable
{
    public GreekCodePage()
    {
        int mappings[][] = {
            {0x86, 62, 0}, //>
            {0x87, 8595, 0}, //down arrow
            {0x88, 78, 1}, //N

            {0xC1, 913, 0}, //Α
            {0xC2, 914, 0}, //Β
            {0xC3, 915, 0}, //Γ
            {0xC4, 916, 0}, //Δ
            {0xC5, 917, 0}, //Ε
            {0xC6, 918, 0}, //Ζ

            {0xC7, 919, 0}, //Η
            {0xC8, 920, 0}, //Θ

            {0xC9, 921, 0}, //Ι
            {0xCA, 922, 0}, //Κ
            {0xCB, 923, 0}, //Λ
            {0xCC, 924, 0}, //Μ
            {0xCD, 925, 0}, //Ν
            {0xCE, 926, 0}, //Ξ
            {0xCF, 927, 0}, //Ο
            {0xD0, 928, 0}, //Π

            {0xD1, 929, 0}, //Ρ
            {0xD3, 931, 0}, //Σ
            {0xD4, 932, 0}, //Τ
            {0xD5, 933, 0}, //Υ
            {0xD6, 934, 0}, //Φ
            {0xD7, 935, 0}, //Χ
            {0xD8, 936, 0}, //Ψ
            {0xD9, 937, 0}, //Ω
        };

        loadMappings(mappings);
    }
}
